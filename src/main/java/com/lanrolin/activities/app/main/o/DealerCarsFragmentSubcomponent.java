package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.buy.DealerCarsFragment;

/**
 * Subcomponent typed to DealerCarsFragment. DealerCarsFragmentAltSubcomponent targets the same
 * class.
 */
public interface DealerCarsFragmentSubcomponent extends h.a.b<DealerCarsFragment> {
    interface DealerCarsFragmentSubcomponentFactory extends h.a.b.a<DealerCarsFragment> {}
}
