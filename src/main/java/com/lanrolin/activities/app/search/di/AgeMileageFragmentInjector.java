/*
 * Dagger AndroidInjector for AgeMileageFragment, whose nested Factory creates an injector bound to
 * one fragment instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.AgeMileageFragment;

import dagger.android.AndroidInjector;

public interface AgeMileageFragmentInjector extends AndroidInjector<AgeMileageFragment> {
  interface AgeMileageFragmentInjectorFactory extends AndroidInjector.Factory<AgeMileageFragment> {}
}
