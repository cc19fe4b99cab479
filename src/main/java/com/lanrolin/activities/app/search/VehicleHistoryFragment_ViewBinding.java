/*
 * Uses ButterKnife to wire VehicleHistoryFragment to its inflated layout, and later takes that
 * wiring apart. The constructor finds five exclusion checkboxes and five info icons by id and
 * fails if any required view is missing. It stores the checkboxes on the fragment and routes each
 * icon click, through a debouncing listener, to the fragment's clickInfo. unbind may run once
 * after construction. It clears the fragment fields and detaches every icon listener.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class VehicleHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what lets a second unbind call be detected.
   */
  private VehicleHistoryFragment target;

  /**
   * The icon views are kept here so that unbind can remove their listeners later.
   */
  private View viewInfoExcludeImports;

  private View viewInfoExcludeCategoryND;

  private View viewInfoExcludeCategorySC;

  private View viewInfoExcludeExHire;

  private View viewInfoExcludeExFleet;

  /**
   * The target is final because the anonymous listeners below capture it and call
   * target.clickInfo.
   */
  public VehicleHistoryFragment_ViewBinding(final VehicleHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.chbExcludeImports = Utils.findRequiredViewAsType(source, R.id.chbExcludeImports, "field 'chbExcludeImports'", CheckBox.class);
    target.chbExcludeCategoryND = Utils.findRequiredViewAsType(source, R.id.chbExcludeCategoryND, "field 'chbExcludeCategoryND'", CheckBox.class);
    target.chbExcludeCategorySC = Utils.findRequiredViewAsType(source, R.id.chbExcludeCategorySC, "field 'chbExcludeCategorySC'", CheckBox.class);
    target.chbExcludeExHire = Utils.findRequiredViewAsType(source, R.id.chbExcludeExHire, "field 'chbExcludeExHire'", CheckBox.class);
    target.chbExcludeExFleet = Utils.findRequiredViewAsType(source, R.id.chbExcludeExFleet, "field 'chbExcludeExFleet'", CheckBox.class);
    // All five icons share one handler, and clickInfo receives the tapped view so it can tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.ivInfoExcludeImports, "method 'clickInfo'");
    viewInfoExcludeImports = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a fast double tap
    // triggers clickInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInfoExcludeCategoryND, "method 'clickInfo'");
    viewInfoExcludeCategoryND = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInfoExcludeCategorySC, "method 'clickInfo'");
    viewInfoExcludeCategorySC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInfoExcludeExHire, "method 'clickInfo'");
    viewInfoExcludeExHire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInfoExcludeExFleet, "method 'clickInfo'");
    viewInfoExcludeExFleet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo(v);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleHistoryFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing this field first is what makes any later call hit the check above.
    this.target = null;

    target.chbExcludeImports = null;
    target.chbExcludeCategoryND = null;
    target.chbExcludeCategorySC = null;
    target.chbExcludeExHire = null;
    target.chbExcludeExFleet = null;

    // Each listener holds the fragment, so removing it from the icon breaks the path from the view
    // tree back to the fragment.
    viewInfoExcludeImports.setOnClickListener(null);
    viewInfoExcludeImports = null;
    viewInfoExcludeCategoryND.setOnClickListener(null);
    viewInfoExcludeCategoryND = null;
    viewInfoExcludeCategorySC.setOnClickListener(null);
    viewInfoExcludeCategorySC = null;
    viewInfoExcludeExHire.setOnClickListener(null);
    viewInfoExcludeExHire = null;
    viewInfoExcludeExFleet.setOnClickListener(null);
    viewInfoExcludeExFleet = null;
  }
}
