/*
 * Declares the Dagger AndroidInjector for TowingWeightFragment and its Factory, which creates one
 * injector per fragment instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.TowingWeightFragment;

import dagger.android.AndroidInjector;

public interface TowingWeightFragmentInjector extends AndroidInjector<TowingWeightFragment> {
  interface TowingWeightFragmentInjectorFactory extends AndroidInjector.Factory<TowingWeightFragment> {}
}
