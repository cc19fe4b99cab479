/*
 * Binds the fragment's list view and empty-list view by id, failing with the field name if a view
 * is missing or the list has the wrong type, and nulls both fields on unbind.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class ModelTrimFragment_ViewBinding implements Unbinder {
  private ModelTrimFragment target;

  public ModelTrimFragment_ViewBinding(ModelTrimFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'recyclerView'", RecyclerView.class);
    target.llEmptyList = Utils.findRequiredView(source, R.id.llEmptyList, "field 'llEmptyList'");
  }

  @Override
  public void unbind() {
    ModelTrimFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmptyList = null;
  }
}
