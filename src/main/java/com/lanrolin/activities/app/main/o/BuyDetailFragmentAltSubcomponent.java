package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.BuyDetailFragment;

/**
 * Second subcomponent for BuyDetailFragment, beside BuyDetailFragmentSubcomponent, with its own
 * factory.
 */
public interface BuyDetailFragmentAltSubcomponent extends dagger.android.AndroidInjector<BuyDetailFragment> {

    interface BuyDetailFragmentAltSubcomponentFactory extends dagger.android.AndroidInjector.Factory<BuyDetailFragment> {}

}
