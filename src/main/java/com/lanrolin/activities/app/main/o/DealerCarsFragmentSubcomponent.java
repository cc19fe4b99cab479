package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.DealerCarsFragment;

/**
 * Subcomponent typed to DealerCarsFragment. DealerCarsFragmentAltSubcomponent targets the same
 * class.
 */
public interface DealerCarsFragmentSubcomponent extends dagger.android.AndroidInjector<DealerCarsFragment> {
    interface DealerCarsFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<DealerCarsFragment> {}
}
