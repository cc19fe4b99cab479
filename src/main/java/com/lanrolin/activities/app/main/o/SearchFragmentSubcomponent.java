package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.SearchFragment;

/**
 * Subcomponent typed to SearchFragment. The nested factory uses the same type.
 */
public interface SearchFragmentSubcomponent extends dagger.android.AndroidInjector<SearchFragment> {
    interface SearchFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<SearchFragment> {}
}
