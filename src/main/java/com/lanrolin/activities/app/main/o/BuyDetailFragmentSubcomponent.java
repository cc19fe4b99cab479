package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.BuyDetailFragment;

/**
 * Subcomponent typed to BuyDetailFragment. BuyDetailFragmentAltSubcomponent targets the same
 * class.
 */
public interface BuyDetailFragmentSubcomponent extends h.a.b<BuyDetailFragment> {
    interface BuyDetailFragmentSubcomponentFactory extends h.a.b.a<BuyDetailFragment> {}
}
