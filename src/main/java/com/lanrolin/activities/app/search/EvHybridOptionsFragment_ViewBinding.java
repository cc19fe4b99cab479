/*
 * Binds EvHybridOptionsFragment's views for Butter Knife: the constructor fetches both spinners
 * and both checkboxes by id into the fragment's fields, and wires both info icons to the
 * fragment's clickInfo. It fails if any view is missing. The icon views are kept in fields only so
 * unbind can detach their click listeners; unbind then nulls everything and throws if called
 * twice.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.lanrolin.activities.R;

public class EvHybridOptionsFragment_ViewBinding implements Unbinder {
  private EvHybridOptionsFragment target;

  private View batteryLeasedInfoView;
  private View warrantyInfoView;

  public EvHybridOptionsFragment_ViewBinding(final EvHybridOptionsFragment target, View source) {
    this.target = target;

    target.spBatteryRange = Utils.findRequiredViewAsType(source, R.id.spBatteryRange, "field 'spBatteryRange'", MotorsSelectSpinner.class);
    target.spFastChargeTime = Utils.findRequiredViewAsType(source, R.id.spFastChargeTime, "field 'spFastChargeTime'", MotorsSelectSpinner.class);
    target.chbBatteryIsLeased = Utils.findRequiredViewAsType(source, R.id.chbBatteryIsLeased, "field 'chbBatteryIsLeased'", CheckBox.class);
    target.chbBatteryHasWarranty = Utils.findRequiredViewAsType(source, R.id.chbBatteryHasWarranty, "field 'chbBatteryHasWarranty'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivInfoBatteryIsLeased, "method 'clickInfo'");
    batteryLeasedInfoView = view;
    // DebouncingOnClickListener forwards to doClick while filtering out rapid repeat clicks. Both
    // icons share clickInfo, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInfoBatteryHasWarranty, "method 'clickInfo'");
    warrantyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvHybridOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spBatteryRange = null;
    target.spFastChargeTime = null;
    target.chbBatteryIsLeased = null;
    target.chbBatteryHasWarranty = null;

    // Removing the listeners drops the anonymous classes' captured references to target.
    batteryLeasedInfoView.setOnClickListener(null);
    batteryLeasedInfoView = null;
    warrantyInfoView.setOnClickListener(null);
    warrantyInfoView = null;
  }
}
