/*
 * Binds EngineFragment's views for Butter Knife: the constructor looks up both spinners by id in
 * the inflated view and assigns them to the fragment's fields, failing if either is missing.
 * unbind clears those fields and refuses a second call.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.lanrolin.activities.R;

public class EngineFragment_ViewBinding implements Unbinder {
  private EngineFragment target;

  public EngineFragment_ViewBinding(EngineFragment target, View source) {
    this.target = target;

    target.spMin = Utils.findRequiredViewAsType(source, R.id.spMin, "field 'spMin'", MotorsSelectSpinner.class);
    target.spMax = Utils.findRequiredViewAsType(source, R.id.spMax, "field 'spMax'", MotorsSelectSpinner.class);
  }

  @Override
  public void unbind() {
    EngineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spMin = null;
    target.spMax = null;
  }
}
