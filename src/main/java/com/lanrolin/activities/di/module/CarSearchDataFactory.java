/*
 * Supplies the car search state by handing Gson and SharedPreferences from their providers to
 * AppModule.provideCarSearchData on every get(), with no caching here. That method returns a fresh
 * SearchData typed UsedCars when the car_sd preference is empty, and otherwise returns the parsed
 * JSON.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.SearchData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarSearchDataFactory implements Factory<SearchData> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CarSearchDataFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchData get() {
    return proxyProvideCarSearchData(module, gsonProvider.get(), preferencesProvider.get());
  }

  public static SearchData proxyProvideCarSearchData(
      AppModule instance, Gson gson, SharedPreferences sp) {
    // A stored car_sd value of JSON null makes the module return null, and this check turns that
    // into a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideCarSearchData(gson, sp),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarSearchDataFactory create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new CarSearchDataFactory(module, gsonProvider, preferencesProvider);
  }
}
