/*
 * Supplies an activity's fragment manager through Dagger's Factory interface. `create` wraps an
 * activity provider, and each `get` passes the activity from that provider to the module's static
 * method and rejects a null result.
 */
package com.lanrolin.activities.di.module;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvideActivityFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<AppCompatActivity> activityProvider;

  public BaseActivityModule_ProvideActivityFragmentManagerFactory(
          Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // Nothing is cached here, so every call asks the provider again and returns that activity's
    // fragment manager.
    return proxyProvideActivityFragmentManager(activityProvider.get());
  }

  public static FragmentManager proxyProvideActivityFragmentManager(
          AppCompatActivity activity) {
    // Throws with this message if the module returns null, because the binding is not declared
    // nullable.
    return Preconditions.checkNotNull(
        BaseActivityModule.provideActivityFragmentManager(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseActivityModule_ProvideActivityFragmentManagerFactory create(
          Provider<AppCompatActivity> activityProvider) {
    return new BaseActivityModule_ProvideActivityFragmentManagerFactory(activityProvider);
  }
}
