package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.DealerCarsFragment;

/**
 * Second subcomponent for DealerCarsFragment, beside DealerCarsFragmentSubcomponent, with its own
 * factory.
 */
public interface DealerCarsFragmentAltSubcomponent extends dagger.android.AndroidInjector<DealerCarsFragment> {

    interface DealerCarsFragmentAltSubcomponentFactory extends dagger.android.AndroidInjector.Factory<DealerCarsFragment> {}

}
