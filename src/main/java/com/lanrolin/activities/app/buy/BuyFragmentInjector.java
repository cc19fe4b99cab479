/*
 * Fills BuyFragment's presenter and child FragmentManager fields directly. The @Named qualifier
 * selects the child-fragment manager binding rather than the activity's one.
 */
package com.lanrolin.activities.app.buy;

import androidx.fragment.app.FragmentManager;

import com.lanrolin.activities.app.buy.contract.ShortlistView;

import javax.inject.Named;

public final class BuyFragmentInjector {
  public static void injectPresenter(BuyFragment instance, ShortlistView presenter) {
    instance.presenter = presenter;
  }

  @Named("BaseFragmentModule.childFragmentManager")
  public static void injectChildFragmentManager(BuyFragment instance,
      FragmentManager fragmentManager) {
    instance.childFragmentManager = fragmentManager;
  }
}
