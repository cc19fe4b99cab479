package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.MakeFragment;

/**
 * Subcomponent typed to MakeFragment. The nested factory uses the same type.
 */
public interface MakeFragmentSubcomponent extends dagger.android.AndroidInjector<MakeFragment> {
    interface MakeFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<MakeFragment> {}
}
