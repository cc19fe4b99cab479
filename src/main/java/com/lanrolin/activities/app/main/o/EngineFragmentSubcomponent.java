package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.EngineFragment;

/**
 * Subcomponent typed to EngineFragment. The nested factory uses the same type.
 */
public interface EngineFragmentSubcomponent extends dagger.android.AndroidInjector<EngineFragment> {
    interface EngineFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<EngineFragment> {}
}
