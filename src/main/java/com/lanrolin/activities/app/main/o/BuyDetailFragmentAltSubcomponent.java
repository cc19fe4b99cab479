package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.BuyDetailFragment;

/**
 * Second subcomponent for BuyDetailFragment, beside BuyDetailFragmentSubcomponent, with its own
 * factory.
 */
public interface BuyDetailFragmentAltSubcomponent extends h.a.b<BuyDetailFragment> {

    interface BuyDetailFragmentAltSubcomponentFactory extends h.a.b.a<BuyDetailFragment> {}

}
