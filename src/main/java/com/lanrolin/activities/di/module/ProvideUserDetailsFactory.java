/*
 * Builds the injected User by passing a FullDetail and a SharedPreferences instance to
 * AppModule.provideUser, each fetched from its provider. The factory holds the module and
 * providers given at creation and repeats the lookup on every `get`.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserDetailsFactory implements Factory<User> {
  public static ProvideUserDetailsFactory create(
      AppModule module,
      Provider<FullDetail> fullDetailProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvideUserDetailsFactory(module, fullDetailProvider, preferencesProvider);
  }

  public static User proxyProvideUserDetails(
      AppModule instance, FullDetail fullDetail, SharedPreferences pref) {
    // A null User from the module throws here with this message instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideUser(fullDetail, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  private final Provider<FullDetail> fullDetailProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideUserDetailsFactory(
      AppModule module,
      Provider<FullDetail> fullDetailProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.fullDetailProvider = fullDetailProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public User get() {
    // The FullDetail provider is read before the preferences provider, and no result is kept
    // between calls.
    return proxyProvideUserDetails(
        module, fullDetailProvider.get(), preferencesProvider.get());
  }
}
