/*
 * Binds the four MotorsListView views by id from the source view when ButterKnife.bind runs,
 * failing at once if any is missing or of the wrong type, and clears them on unbind. unbind can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.lanrolin.activities.core;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class MotorsListView_ViewBinding implements Unbinder {
  private MotorsListView target;

  public MotorsListView_ViewBinding(MotorsListView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ervBase, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvConnectionError = Utils.findRequiredViewAsType(source, R.id.tvConnectionError, "field 'tvConnectionError'", TextView.class);
  }

  @Override
  public void unbind() {
    MotorsListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail instead of
    // running again.
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.tvMessage = null;
    target.tvConnectionError = null;
  }
}
