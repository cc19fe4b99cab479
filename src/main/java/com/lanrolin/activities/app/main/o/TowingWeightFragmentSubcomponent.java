package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.TowingWeightFragment;

/**
 * Subcomponent typed to TowingWeightFragment. The nested factory uses the same type.
 */
public interface TowingWeightFragmentSubcomponent extends h.a.b<TowingWeightFragment> {

    interface TowingWeightFragmentSubcomponentFactory extends h.a.b.a<TowingWeightFragment> {}

}
