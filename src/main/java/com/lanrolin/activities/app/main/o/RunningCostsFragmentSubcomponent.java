package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.RunningCostsFragment;

/**
 * Subcomponent typed to RunningCostsFragment. The nested factory uses the same type.
 */
public interface RunningCostsFragmentSubcomponent extends dagger.android.AndroidInjector<RunningCostsFragment> {

    interface RunningCostsFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<RunningCostsFragment> {}

}
