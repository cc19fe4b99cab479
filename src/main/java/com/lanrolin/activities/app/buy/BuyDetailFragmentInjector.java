/*
 * Gives BuyDetailFragment its BuyDetailView presenter by writing straight into the fragment's
 * field.
 */
package com.lanrolin.activities.app.buy;

import com.lanrolin.activities.app.buy.contract.BuyDetailView;

public final class BuyDetailFragmentInjector {
  public static void injectPresenter(BuyDetailFragment instance, BuyDetailView presenter) {
    instance.presenter = presenter;
  }
}
