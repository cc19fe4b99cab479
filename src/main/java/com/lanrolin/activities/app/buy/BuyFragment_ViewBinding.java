/*
 * Connects a BuyFragment to its layout using only optional lookups. The constructor fills fragment
 * fields where the ids exist and attaches debouncing click listeners that forward to one of two
 * fragment handlers; views that are not found are skipped. Views that get listeners are kept in
 * private fields so unbind can detach them. unbind also nulls the fragment fields and throws if
 * called a second time.
 */
package com.lanrolin.activities.app.buy;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

/**
 * Binds a BuyFragment layout. Every view here is optional, so the same class serves layouts
 * that include or omit them.
 */
public class BuyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private BuyFragment target;

  /**
   * Each of these listener fields is null when the layout lacks its view, which unbind checks
   * field by field.
   */
  private View updateResultView;

  private View makeModelView;

  private View budgetView;

  private View ageMileageView;

  private View transmissionView;

  private View fuelTypeView;

  private View bodyStyleView;

  private View filterView;

  private View openExpandModeView;

  private View backArrowView;

  private View resetView;

  public BuyFragment_ViewBinding(final BuyFragment target, View source) {
    this.target = target;

    target.ervBuyCars = Utils.findOptionalViewAsType(source, R.id.ervBuyCars, "field 'ervBuyCars'", EasyRecyclerView.class);
    target.emptyList = Utils.findOptionalViewAsType(source, R.id.tvEmptyList, "field 'emptyList'", TextView.class);
    target.swiperefresh = Utils.findOptionalViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.exSecondMainContainer = Utils.findOptionalViewAsType(source, R.id.exSecondMainContainer, "field 'exSecondMainContainer'", ExpandableLinearLayout.class);
    View view;
    // tvUpdateResult is the one view both stored on the fragment and clickable. It is assigned
    // before the null check, so the field ends up null on layouts without it, and the listener is
    // attached only when the view exists.
    view = source.findViewById(R.id.tvUpdateResult);
    target.tvUpdateResult = Utils.castView(view, R.id.tvUpdateResult, "field 'tvUpdateResult'", TextView.class);
    if (view != null) {
      updateResultView = view;
      // tvUpdateResult, ivBackArrow and tvReset all go to clickTabletLandscapeItems, which
      // receives the tapped view to tell them apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickTabletLandscapeItems(v);
        }
      });
    }
    target.exCollapseMode = Utils.findOptionalViewAsType(source, R.id.exCollapseMode, "field 'exCollapseMode'", ExpandableLinearLayout.class);
    // Eight views, from llMakeModel through ivOpenExpandMode, share clickCollapseMode. Each is
    // bound only if present and none is stored on the fragment, so the view passed in is how the
    // handler distinguishes them.
    view = source.findViewById(R.id.llMakeModel);
    if (view != null) {
      makeModelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.llBudget);
    if (view != null) {
      budgetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.llAgeMileage);
    if (view != null) {
      ageMileageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.llTransmission);
    if (view != null) {
      transmissionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.llFuelType);
    if (view != null) {
      fuelTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.llBodySytle);
    if (view != null) {
      bodyStyleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.flFilter);
    if (view != null) {
      filterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.ivOpenExpandMode);
    if (view != null) {
      openExpandModeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickCollapseMode(v);
        }
      });
    }
    view = source.findViewById(R.id.ivBackArrow);
    if (view != null) {
      backArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickTabletLandscapeItems(v);
        }
      });
    }
    view = source.findViewById(R.id.tvReset);
    if (view != null) {
      resetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickTabletLandscapeItems(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Nulls target before clearing, so a repeated call throws rather than clearing twice.
    BuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor sets only these six fragment fields, so only they need clearing; views with
    // listeners alone were never stored on the fragment.
    target.ervBuyCars = null;
    target.emptyList = null;
    target.swiperefresh = null;
    target.exSecondMainContainer = null;
    target.tvUpdateResult = null;
    target.exCollapseMode = null;

    // Each listener view is null-checked because any of them may have been missing from the
    // inflated layout, leaving its field unset.
    if (updateResultView != null) {
      updateResultView.setOnClickListener(null);
      updateResultView = null;
    }
    if (makeModelView != null) {
      makeModelView.setOnClickListener(null);
      makeModelView = null;
    }
    if (budgetView != null) {
      budgetView.setOnClickListener(null);
      budgetView = null;
    }
    if (ageMileageView != null) {
      ageMileageView.setOnClickListener(null);
      ageMileageView = null;
    }
    if (transmissionView != null) {
      transmissionView.setOnClickListener(null);
      transmissionView = null;
    }
    if (fuelTypeView != null) {
      fuelTypeView.setOnClickListener(null);
      fuelTypeView = null;
    }
    if (bodyStyleView != null) {
      bodyStyleView.setOnClickListener(null);
      bodyStyleView = null;
    }
    if (filterView != null) {
      filterView.setOnClickListener(null);
      filterView = null;
    }
    if (openExpandModeView != null) {
      openExpandModeView.setOnClickListener(null);
      openExpandModeView = null;
    }
    if (backArrowView != null) {
      backArrowView.setOnClickListener(null);
      backArrowView = null;
    }
    if (resetView != null) {
      resetView.setOnClickListener(null);
      resetView = null;
    }
  }
}
