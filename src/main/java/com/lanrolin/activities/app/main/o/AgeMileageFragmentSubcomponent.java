package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.AgeMileageFragment;

/**
 * Subcomponent typed to AgeMileageFragment. The nested factory uses the same type.
 */
public interface AgeMileageFragmentSubcomponent extends dagger.android.AndroidInjector<AgeMileageFragment> {
    interface AgeMileageFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<AgeMileageFragment> {}
}
