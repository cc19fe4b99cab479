package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.JustListFragment;

/**
 * Subcomponent typed to JustListFragment. The nested factory uses the same type.
 */
public interface JustListFragmentSubcomponent extends dagger.android.AndroidInjector<JustListFragment> {
    interface JustListFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<JustListFragment> {}
}
