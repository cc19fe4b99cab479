package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.RunningCostsFragment;

/**
 * Subcomponent typed to RunningCostsFragment. The nested factory uses the same type.
 */
public interface RunningCostsFragmentSubcomponent extends h.a.b<RunningCostsFragment> {

    interface RunningCostsFragmentSubcomponentFactory extends h.a.b.a<RunningCostsFragment> {}

}
