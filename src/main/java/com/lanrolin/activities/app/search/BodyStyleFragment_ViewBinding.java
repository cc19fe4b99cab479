/*
 * The lookup is required, so construction fails if the layout lacks ervBodyStyle or holds another
 * view type there.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

/**
 * Binds the grid view into the fragment. unbind() clears it once, and a second call throws.
 */
public class BodyStyleFragment_ViewBinding implements Unbinder {
  private BodyStyleFragment target;

  public BodyStyleFragment_ViewBinding(BodyStyleFragment target, View source) {
    this.target = target;

    target.ervBodyStyle = Utils.findRequiredViewAsType(source, R.id.ervBodyStyle, "field 'ervBodyStyle'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    BodyStyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the one view field is released; the fragment's adapter and lists are untouched.
    target.ervBodyStyle = null;
  }
}
