/*
 * Assigns the four views MotorsRecyclerView needs from a source view. Each lookup is required, so
 * a missing id throws. unbind sets the fields back to null and throws if they were already
 * cleared.
 */
package com.lanrolin.activities.core.v2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.RecyclerListView;
import com.lanrolin.activities.R;

public class MotorsRecyclerView_ViewBinding implements Unbinder {
  private MotorsRecyclerView target;

  public MotorsRecyclerView_ViewBinding(MotorsRecyclerView target, View source) {
    this.target = target;

    // Each view except loading is also checked against its field's class, so a view of another
    // type fails binding. loading is bound as a plain View with no type check.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ervBase, "field 'recyclerView'", RecyclerListView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvConnectionError = Utils.findRequiredViewAsType(source, R.id.tvConnectionError, "field 'tvConnectionError'", TextView.class);
  }

  @Override
  public void unbind() {
    MotorsRecyclerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.tvMessage = null;
    target.tvConnectionError = null;
  }
}
