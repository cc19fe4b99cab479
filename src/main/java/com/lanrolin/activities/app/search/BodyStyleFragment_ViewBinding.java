package com.lanrolin.activities.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.c.d;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

/**
 * Binds the grid view into the fragment. a() clears it once, and a second call throws.
 */
public class BodyStyleFragment_ViewBinding implements Unbinder {
  private BodyStyleFragment target;

  public BodyStyleFragment_ViewBinding(BodyStyleFragment target, View source) {
    this.target = target;

    target.ervBodyStyle = d.f(source, R.id.ervBodyStyle, "field 'ervBodyStyle'", EasyRecyclerView.class);
  }

  @Override
  public void a() {
    BodyStyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervBodyStyle = null;
  }
}
