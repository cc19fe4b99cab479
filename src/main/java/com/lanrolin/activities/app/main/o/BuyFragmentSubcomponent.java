package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.BuyFragment;

/**
 * Subcomponent typed to BuyFragment. The nested factory uses the same type.
 */
public interface BuyFragmentSubcomponent extends dagger.android.AndroidInjector<BuyFragment> {
    interface BuyFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<BuyFragment> {}
}
