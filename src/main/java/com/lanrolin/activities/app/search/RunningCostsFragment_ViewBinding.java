/*
 * Connects RunningCostsFragment's four spinner fields to the views with matching ids in the
 * inflated layout, and clears them on unbind.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.lanrolin.activities.R;

public class RunningCostsFragment_ViewBinding implements Unbinder {
  private RunningCostsFragment target;

  public RunningCostsFragment_ViewBinding(RunningCostsFragment target, View source) {
    this.target = target;

    // A missing view or wrong type makes ButterKnife throw, naming the field.
    target.spAnnualTax = Utils.findRequiredViewAsType(source, R.id.spAnnualTax, "field 'spAnnualTax'", MotorsSelectSpinner.class);
    target.spInsuranceGroup = Utils.findRequiredViewAsType(source, R.id.spInsuranceGroup, "field 'spInsuranceGroup'", MotorsSelectSpinner.class);
    target.spFuelEfficiency = Utils.findRequiredViewAsType(source, R.id.spFuelEfficiency, "field 'spFuelEfficiency'", MotorsSelectSpinner.class);
    target.spEmissions = Utils.findRequiredViewAsType(source, R.id.spEmissions, "field 'spEmissions'", MotorsSelectSpinner.class);
  }

  @Override
  public void unbind() {
    RunningCostsFragment target = this.target;
    // target is cleared first, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spAnnualTax = null;
    target.spInsuranceGroup = null;
    target.spFuelEfficiency = null;
    target.spEmissions = null;
  }
}
