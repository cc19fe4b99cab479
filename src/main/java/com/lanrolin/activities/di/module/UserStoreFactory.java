/*
 * Supplies AppPreferences by resolving Gson, SharedPreferences and a SearchData, in that order,
 * and calling AppModule.provideUserStore. The three shortlist bindings in AppModule read their
 * stored JSON through the AppPreferences returned here. Each get() therefore produces a separate
 * store unless the binding is scoped.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserStoreFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SearchData> searchDataProvider;

  public UserStoreFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SearchData> searchDataProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.searchDataProvider = searchDataProvider;
  }

  @Override
  public AppPreferences get() {
    return proxyProvideUserStore(
        module, gsonProvider.get(), preferencesProvider.get(), searchDataProvider.get());
  }

  public static AppPreferences proxyProvideUserStore(
      AppModule instance, Gson gson, SharedPreferences preferences, SearchData search) {
    return Preconditions.checkNotNull(
        instance.provideUserStore(gson, preferences, search),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserStoreFactory create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SearchData> searchDataProvider) {
    return new UserStoreFactory(module, gsonProvider, preferencesProvider, searchDataProvider);
  }
}
