package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.DealerCarsFragment;

/**
 * Second subcomponent for DealerCarsFragment, beside DealerCarsFragmentSubcomponent, with its own
 * factory.
 */
public interface DealerCarsFragmentAltSubcomponent extends h.a.b<DealerCarsFragment> {

    interface DealerCarsFragmentAltSubcomponentFactory extends h.a.b.a<DealerCarsFragment> {}

}
