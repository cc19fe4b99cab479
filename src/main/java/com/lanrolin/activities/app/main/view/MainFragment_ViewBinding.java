/*
 * Binds MainFragment's views from an inflated layout and sends their click and check-change events
 * back to the fragment, then undoes all of it in unbind. The constructor finds each view under
 * source. Views that must exist use ButterKnife's required lookups, which fail at once when the id
 * is missing. The rest use optional lookups or plain findViewById, which can leave a field null.
 * Views that carry listeners are also kept in private fields, so unbind can still reach them after
 * it has cleared the fragment's fields.
 */
package com.lanrolin.activities.app.main.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.SmoothNestedScrollView;
import com.lanrolin.activities.R;
import com.lanrolin.activities.core.MotorsListView;
import com.lanrolin.activities.core.v2.MotorsRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it becomes null after unbind, which is how a second
   * unbind call is caught.
   */
  private MainFragment target;

  /**
   * Kept apart from target.tvUsedCars because unbind nulls the fragment field before it removes
   * this listener; the other saved views below follow the same rule.
   */
  private View usedCarsView;

  private View usedVansView;

  private View savedView;

  private View nearestLocationView;

  /**
   * Null when the layout has no btnLoginSection, so unbind checks it before clearing the listener;
   * registerSectionView is handled the same way.
   */
  private View loginSectionView;

  private View registerSectionView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.ervRecentSearches = Utils.findRequiredViewAsType(source, R.id.ervRecentSearches, "field 'ervRecentSearches'", MotorsListView.class);
    target.recentlySeenTitle = Utils.findRequiredViewAsType(source, R.id.tvRecentlySeenTitle, "field 'recentlySeenTitle'", TextView.class);
    target.ervSavedSearches = Utils.findRequiredViewAsType(source, R.id.ervSavedSearches, "field 'ervSavedSearches'", MotorsListView.class);
    target.ervReducedVehicles = Utils.findRequiredViewAsType(source, R.id.ervReducedVehicles, "field 'ervReducedVehicles'", MotorsRecyclerView.class);
    target.ervRecentlyAdded = Utils.findRequiredViewAsType(source, R.id.ervRecentlyAdded, "field 'ervRecentlyAdded'", MotorsRecyclerView.class);
    target.ervNearest = Utils.findRequiredViewAsType(source, R.id.ervNearest, "field 'ervNearest'", MotorsListView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // Plain findViewById with no required check, so llPromotion stays null if this layout lacks
    // the id, and the fragment must allow for that.
    target.llPromotion = source.findViewById(R.id.llPromotion);
    target.llWelcomeName = source.findViewById(R.id.llWelcomeName);
    target.tvSavedSearches = Utils.findRequiredViewAsType(source, R.id.tvSavedSearches, "field 'tvSavedSearches'", TextView.class);
    // Optional lookup: a layout without swiperefresh leaves the field null instead of failing the
    // bind.
    target.swiperefresh = Utils.findOptionalViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.tvUsedCars = Utils.findRequiredView(source, R.id.tvUsedCars, "method 'click'");
    usedCarsView = target.tvUsedCars;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so click sees one tap
    // instead of a burst.
    target.tvUsedCars.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The used-vans and saved buttons below call the same click method as used cars, so click must
    // tell them apart by the view it receives.
    target.tvUsedVans = Utils.findRequiredView(source, R.id.tvUsedVans, "method 'click'");
    usedVansView = target.tvUsedVans;
    target.tvUsedVans.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tvSaved = Utils.findRequiredView(source, R.id.tvSaved, "method 'click'");
    savedView = target.tvSaved;
    target.tvSaved.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.llUserDataContent = source.findViewById(R.id.llUserDataContent);
    target.flBanner = source.findViewById(R.id.flBanner);
    target.llLoginSection = source.findViewById(R.id.llLoginSection);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", SmoothNestedScrollView.class);
    target.tvSinceYouWereAway = source.findViewById(R.id.tvSinceYouWereAway);
    target.ervSinceYouWereAway = Utils.findOptionalViewAsType(source, R.id.ervSinceYouWereAway, "field 'ervSinceYouWereAway'", RecyclerView.class);
    // The checkbox is required and must be a CompoundButton, since it is cast to one to receive
    // check-state changes; the checked flag goes to clickLocationNearest along with the button.
    nearestLocationView = Utils.findRequiredView(source, R.id.chbNearestLocation, "method 'clickLocationNearest'");
    ((CompoundButton) nearestLocationView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.clickLocationNearest(buttonView, isChecked);
      }
    });
    // The login and register buttons are optional; when present, both go to
    // onLoginSectionClickButtons, which gets the clicked view to tell them apart.
    View view = source.findViewById(R.id.btnLoginSection);
    if (view != null) {
      loginSectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onLoginSectionClickButtons(clicked);
        }
      });
    }
    view = source.findViewById(R.id.btnRegisterSection);
    if (view != null) {
      registerSectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onLoginSectionClickButtons(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
      this.target = null;

      // Clears every view reference the constructor set on the fragment, so the fragment no longer
      // holds the old view tree.
      target.ervRecentSearches = null;
      target.recentlySeenTitle = null;
      target.ervSavedSearches = null;
      target.ervReducedVehicles = null;
      target.ervRecentlyAdded = null;
      target.ervNearest = null;
      target.tvUserName = null;
      target.llPromotion = null;
      target.llWelcomeName = null;
      target.tvSavedSearches = null;
      target.swiperefresh = null;
      target.tvUsedCars = null;
      target.tvUsedVans = null;
      target.tvSaved = null;
      target.llUserDataContent = null;
      target.flBanner = null;
      target.llLoginSection = null;
      target.scrollView = null;
      target.tvSinceYouWereAway = null;
      target.ervSinceYouWereAway = null;

      // Listeners are removed through the saved references, since the fragment fields above are
      // already null; the three click views and the checkbox were required at bind time, so they
      // are not null-checked.
      usedCarsView.setOnClickListener(null);
      usedCarsView = null;
      usedVansView.setOnClickListener(null);
      usedVansView = null;
      savedView.setOnClickListener(null);
      savedView = null;
      ((CompoundButton) nearestLocationView).setOnCheckedChangeListener(null);
      nearestLocationView = null;
      if (loginSectionView != null) {
        loginSectionView.setOnClickListener(null);
        loginSectionView = null;
      }
      if (registerSectionView != null) {
        registerSectionView.setOnClickListener(null);
        registerSectionView = null;
      }
    }
  }
}
