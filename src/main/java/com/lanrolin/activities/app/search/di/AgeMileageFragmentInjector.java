package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.AgeMileageFragment;

import h.a.AndroidInjector;

/**
 * Declares the AndroidInjector and its Factory type for AgeMileageFragment.
 */
public interface AgeMileageFragmentInjector extends AndroidInjector<AgeMileageFragment> {
  interface AgeMileageFragmentInjectorFactory extends AndroidInjector.Factory<AgeMileageFragment> {}
}
