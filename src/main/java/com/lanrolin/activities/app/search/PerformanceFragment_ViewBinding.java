/*
 * Connects PerformanceFragment's view fields to the views with matching ids inside the inflated
 * layout, and clears them again on unbind.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  /**
   * Each lookup requires the view to exist with the stated type; ButterKnife throws otherwise,
   * naming the field in its message.
   */
  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    target.spSpeed = Utils.findRequiredViewAsType(source, R.id.spSpeed, "field 'spSpeed'", MotorsSelectSpinner.class);
    target.spPowerMin = Utils.findRequiredViewAsType(source, R.id.spPowerMin, "field 'spPowerMin'", MotorsSelectSpinner.class);
    target.spPowerMax = Utils.findRequiredViewAsType(source, R.id.spPowerMax, "field 'spPowerMax'", MotorsSelectSpinner.class);
    target.spTank = Utils.findRequiredViewAsType(source, R.id.spTank, "field 'spTank'", MotorsSelectSpinner.class);
    target.spAcceleration = Utils.findRequiredViewAsType(source, R.id.spAcceleration, "field 'spAcceleration'", MotorsSelectSpinner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.ervList, "field 'ervList'", EasyRecyclerView.class);
  }

  /**
   * Nulls the fragment's view fields; a second call throws because target is already cleared.
   */
  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spSpeed = null;
    target.spPowerMin = null;
    target.spPowerMax = null;
    target.spTank = null;
    target.spAcceleration = null;
    target.tvTitle = null;
    target.ervList = null;
  }
}
