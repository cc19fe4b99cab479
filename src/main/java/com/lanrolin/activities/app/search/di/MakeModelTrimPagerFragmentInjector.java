/*
 * Dagger AndroidInjector for MakeModelTrimPagerFragment from the v2 package, whose nested Factory
 * builds an injector for each fragment instance passed in.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.v2.MakeModelTrimPagerFragment;

import dagger.android.AndroidInjector;

public interface MakeModelTrimPagerFragmentInjector extends AndroidInjector<MakeModelTrimPagerFragment> {
  interface MakeModelTrimPagerFragmentInjectorFactory extends AndroidInjector.Factory<MakeModelTrimPagerFragment> {}
}
