/*
 * Dagger AndroidInjector for RunningCostsFragment, with a nested Factory that creates an injector
 * bound to a given fragment.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.RunningCostsFragment;

import dagger.android.AndroidInjector;

public interface RunningCostsFragmentInjector extends AndroidInjector<RunningCostsFragment> {
  interface RunningCostsFragmentInjectorFactory extends AndroidInjector.Factory<RunningCostsFragment> {}
}
