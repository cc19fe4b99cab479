/*
 * Exposes the activity's support fragment manager under a named qualifier, so injection points can
 * tell it apart from other FragmentManager bindings.
 */
package com.lanrolin.activities.di.module;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import javax.inject.Named;

/**
 * Provides the fragment manager of the base activity.
 */
public abstract class BaseActivityModule {
  @Named("BaseActivityModule.activityFragmentManager")
  static FragmentManager provideActivityFragmentManager(
          AppCompatActivity activity) {
    return activity.getSupportFragmentManager();
  }
}
