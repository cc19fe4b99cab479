package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.TaxFragment;

/**
 * Subcomponent typed to TaxFragment. The nested factory uses the same type.
 */
public interface TaxFragmentSubcomponent extends dagger.android.AndroidInjector<TaxFragment> {
    interface TaxFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<TaxFragment> {}
}
