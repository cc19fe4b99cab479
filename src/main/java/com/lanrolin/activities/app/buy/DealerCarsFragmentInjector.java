/*
 * Fills DealerCarsFragment's dependencies by plain field assignment: a ShortlistView presenter and
 * two FragmentManagers. The two managers share one type, so only the @Named qualifiers tell the
 * child-fragment manager apart from the activity's manager.
 */
package com.lanrolin.activities.app.buy;

import androidx.fragment.app.FragmentManager;

import com.lanrolin.activities.app.buy.contract.ShortlistView;

import javax.inject.Named;

public final class DealerCarsFragmentInjector {
  public static void injectPresenter(DealerCarsFragment instance, ShortlistView presenter) {
    instance.presenter = presenter;
  }

  @Named("BaseFragmentModule.childFragmentManager")
  public static void injectChildFragmentManager(DealerCarsFragment instance,
      FragmentManager fragmentManager) {
    instance.childFragmentManager = fragmentManager;
  }

  /**
   * Unlike BuyFragment, this fragment also receives the host activity's manager.
   */
  @Named("BaseActivityModule.activityFragmentManager")
  public static void injectActivityFragmentManager(DealerCarsFragment instance,
      FragmentManager fragmentManager) {
    instance.activityFragmentManager = fragmentManager;
  }
}
