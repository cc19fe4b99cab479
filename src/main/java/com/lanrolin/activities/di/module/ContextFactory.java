/*
 * Supplies Context by passing the MotorsApplication from its provider to AppModule.provideContext,
 * which returns the application-level context rather than an Activity.
 */
package com.lanrolin.activities.di.module;

import android.content.Context;

import com.lanrolin.activities.MotorsApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<MotorsApplication> applicationProvider;

  public ContextFactory(
      AppModule module, Provider<MotorsApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module, applicationProvider.get());
  }

  public static Context proxyProvideContext(AppModule instance, MotorsApplication application) {
    // A null result is rejected here with a NullPointerException instead of being passed on to
    // dependents.
    return Preconditions.checkNotNull(
        instance.provideContext(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(
      AppModule module, Provider<MotorsApplication> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }
}
