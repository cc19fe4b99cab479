/*
 * Supplies SharedPreferences by resolving the MotorsApplication and calling
 * AppModule.provideSharedPreferences, which returns the app's default preferences file. The user
 * detail, UID and saved searches read in AppModule all come from that same file, and
 * AppPreferences receives it too.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.lanrolin.activities.MotorsApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<MotorsApplication> applicationProvider;

  public SharedPreferencesFactory(
      AppModule module, Provider<MotorsApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferences proxyProvideSharedPreferences(
      AppModule instance, MotorsApplication application) {
    // A null preferences object is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferencesFactory create(
      AppModule module, Provider<MotorsApplication> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }
}
