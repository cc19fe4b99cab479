package com.lanrolin.activities.di.module;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Named;

/**
 * Provides the child fragment manager of the base fragment.
 */
public abstract class BaseFragmentModule {
  /**
   * Named apart from the activity's manager. This is the manager for fragments nested inside this
   * fragment.
   */
  @Named("BaseFragmentModule.childFragmentManager")
  static FragmentManager provideChildFragmentManager(Fragment fragment) {
    return fragment.getChildFragmentManager();
  }
}
