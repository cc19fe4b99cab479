/*
 * Supplies the active search state by resolving both the car_sd and can_sd search objects plus
 * SharedPreferences, then calling AppModule.provideSearchData. That method copies one of the two
 * into a new SearchData, chosen by the IS_CAR_SEARCH_SELECTED flag. Both inputs are resolved on
 * every get() even though only one is copied, so both stored JSON strings are parsed when those
 * providers are unscoped.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.lanrolin.activities.common.net_objects.SearchData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchDataMergeFactory implements Factory<SearchData> {
  private final AppModule module;

  /**
   * The two providers share the type SearchData; the first must be the car_sd one and the second
   * the can_sd one, because the module copies the first when the flag is true or absent.
   */
  private final Provider<SearchData> carSearchDataProvider;

  private final Provider<SearchData> canSearchDataProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SearchDataMergeFactory(
      AppModule module,
      Provider<SearchData> carSearchDataProvider,
      Provider<SearchData> canSearchDataProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.carSearchDataProvider = carSearchDataProvider;
    this.canSearchDataProvider = canSearchDataProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchData get() {
    return proxyProvideSearchData(
        module, carSearchDataProvider.get(), canSearchDataProvider.get(), preferencesProvider.get());
  }

  public static SearchData proxyProvideSearchData(
      AppModule instance,
      SearchData carSD,
      SearchData canSD,
      SharedPreferences sp) {
    return Preconditions.checkNotNull(
        instance.provideSearchData(carSD, canSD, sp),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchDataMergeFactory create(
      AppModule module,
      Provider<SearchData> carSearchDataProvider,
      Provider<SearchData> canSearchDataProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SearchDataMergeFactory(
        module, carSearchDataProvider, canSearchDataProvider, preferencesProvider);
  }
}
