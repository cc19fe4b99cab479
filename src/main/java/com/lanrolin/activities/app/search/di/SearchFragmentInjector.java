/*
 * Dagger AndroidInjector for SearchFragment, whose Factory builds an injector from the fragment
 * instance it receives.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.SearchFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {
  interface SearchFragmentInjectorFactory extends AndroidInjector.Factory<SearchFragment> {}
}
