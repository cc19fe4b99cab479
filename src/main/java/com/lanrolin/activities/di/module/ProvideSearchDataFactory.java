/*
 * Builds the injected SearchData by calling AppModule.provideCanSearchData with a Gson and a
 * SharedPreferences instance. Both are drawn fresh from their providers on every `get`, while the
 * module instance given at creation is kept and reused.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.SearchData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSearchDataFactory implements Factory<SearchData> {
  public static ProvideSearchDataFactory create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvideSearchDataFactory(module, gsonProvider, preferencesProvider);
  }

  public static SearchData proxyProvideSearchData(
      AppModule instance, Gson gson, SharedPreferences pref) {
    // Throws with this message when the module returns null, because the binding is not declared
    // nullable.
    return Preconditions.checkNotNull(
        instance.provideCanSearchData(gson, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideSearchDataFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchData get() {
    // Both providers are read in this order on every call, and no SearchData is kept between
    // calls.
    return proxyProvideSearchData(module, gsonProvider.get(), preferencesProvider.get());
  }
}
