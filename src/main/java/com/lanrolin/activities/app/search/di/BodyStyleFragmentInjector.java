/*
 * Dagger AndroidInjector type for BodyStyleFragment, paired with a Factory that builds one
 * injector per instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.BodyStyleFragment;

import dagger.android.AndroidInjector;

public interface BodyStyleFragmentInjector extends AndroidInjector<BodyStyleFragment> {
  interface BodyStyleFragmentInjectorFactory extends AndroidInjector.Factory<BodyStyleFragment> {}
}
