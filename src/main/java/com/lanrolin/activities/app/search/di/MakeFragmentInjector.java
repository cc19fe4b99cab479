/*
 * Dagger AndroidInjector for MakeFragment, plus a Factory that creates an injector from the
 * fragment instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.MakeFragment;

import dagger.android.AndroidInjector;

public interface MakeFragmentInjector extends AndroidInjector<MakeFragment> {
  interface MakeFragmentInjectorFactory extends AndroidInjector.Factory<MakeFragment> {}
}
