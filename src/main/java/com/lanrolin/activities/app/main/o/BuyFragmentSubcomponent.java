package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.BuyFragment;

/**
 * Subcomponent typed to BuyFragment. The nested factory uses the same type.
 */
public interface BuyFragmentSubcomponent extends h.a.b<BuyFragment> {
    interface BuyFragmentSubcomponentFactory extends h.a.b.a<BuyFragment> {}
}
