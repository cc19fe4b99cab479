/*
 * Dagger AndroidInjector for ColoursFragment, whose nested Factory receives the fragment and
 * returns its injector.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.ColoursFragment;

import dagger.android.AndroidInjector;

public interface ColoursFragmentInjector extends AndroidInjector<ColoursFragment> {
  interface ColoursFragmentInjectorFactory extends AndroidInjector.Factory<ColoursFragment> {}
}
