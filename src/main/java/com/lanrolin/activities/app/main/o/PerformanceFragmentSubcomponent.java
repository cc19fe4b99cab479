package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.PerformanceFragment;

/**
 * Subcomponent typed to PerformanceFragment. The nested factory uses the same type.
 */
public interface PerformanceFragmentSubcomponent extends dagger.android.AndroidInjector<PerformanceFragment> {
    interface PerformanceFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<PerformanceFragment> {}
}
