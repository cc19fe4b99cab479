/*
 * Dagger AndroidInjector for JustListFragment, with a Factory that builds an injector for a given
 * instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.JustListFragment;

import dagger.android.AndroidInjector;

public interface JustListFragmentInjector extends AndroidInjector<JustListFragment> {
  interface JustListFragmentInjectorFactory extends AndroidInjector.Factory<JustListFragment> {}
}
