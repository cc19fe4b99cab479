/*
 * Declares the Dagger AndroidInjector for EvHybridOptionsFragment and a nested Factory that
 * creates an injector bound to each fragment instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.EvHybridOptionsFragment;

import dagger.android.AndroidInjector;

public interface EvHybridOptionsFragmentInjector extends AndroidInjector<EvHybridOptionsFragment> {
  interface EvHybridOptionsFragmentInjectorFactory extends AndroidInjector.Factory<EvHybridOptionsFragment> {}
}
