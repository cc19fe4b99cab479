package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.BuyDetailFragment;

/**
 * Subcomponent typed to BuyDetailFragment. BuyDetailFragmentAltSubcomponent targets the same
 * class.
 */
public interface BuyDetailFragmentSubcomponent extends dagger.android.AndroidInjector<BuyDetailFragment> {
    interface BuyDetailFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<BuyDetailFragment> {}
}
