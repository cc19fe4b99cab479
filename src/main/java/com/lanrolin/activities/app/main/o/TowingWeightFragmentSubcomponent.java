package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.TowingWeightFragment;

/**
 * Subcomponent typed to TowingWeightFragment. The nested factory uses the same type.
 */
public interface TowingWeightFragmentSubcomponent extends dagger.android.AndroidInjector<TowingWeightFragment> {

    interface TowingWeightFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<TowingWeightFragment> {}

}
