/*
 * Dagger factory that builds SavedSearchPresenterImpl. Each get() pulls a value from every
 * provider in constructor order and passes them to newInstance, which calls the protected
 * constructor from the same package. create only wraps the six providers.
 */
package com.lanrolin.activities.app.saved.presenter;

import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.ApiClient;

import javax.inject.Provider;

public final class SavedSearchPresenterImpl_Factory implements dagger.internal.Factory<SavedSearchPresenterImpl> {
  private final Provider<SavedSearchView> viewProvider;
  private final Provider<ApiClient> searchApiProvider;
  private final Provider<FullDetail> savedSearchCacheProvider;
  /**
   * The three SearchData providers share one type, so only their position keeps the Data, car_sd
   * and can_sd bindings apart; swapping two of them still compiles but mixes the searches.
   */
  private final Provider<SearchData> searchDataProvider;
  private final Provider<SearchData> carSearchDataProvider;
  private final Provider<SearchData> canSearchDataProvider;

  public SavedSearchPresenterImpl_Factory(
      Provider<SavedSearchView> viewProvider,
      Provider<ApiClient> searchApiProvider,
      Provider<FullDetail> savedSearchCacheProvider,
      Provider<SearchData> searchDataProvider,
      Provider<SearchData> carSearchDataProvider,
      Provider<SearchData> canSearchDataProvider) {
    this.viewProvider = viewProvider;
    this.searchApiProvider = searchApiProvider;
    this.savedSearchCacheProvider = savedSearchCacheProvider;
    this.searchDataProvider = searchDataProvider;
    this.carSearchDataProvider = carSearchDataProvider;
    this.canSearchDataProvider = canSearchDataProvider;
  }

  @Override
  public SavedSearchPresenterImpl get() {
    // The providers are queried on every call, so each get() yields a new presenter; whether the
    // arguments are shared instances depends on how each provider is scoped.
    return newInstance(
        viewProvider.get(),
        searchApiProvider.get(),
        savedSearchCacheProvider.get(),
        searchDataProvider.get(),
        carSearchDataProvider.get(),
        canSearchDataProvider.get());
  }

  public static SavedSearchPresenterImpl_Factory create(
      Provider<SavedSearchView> viewProvider,
      Provider<ApiClient> searchApiProvider,
      Provider<FullDetail> savedSearchCacheProvider,
      Provider<SearchData> searchDataProvider,
      Provider<SearchData> carSearchDataProvider,
      Provider<SearchData> canSearchDataProvider) {
    return new SavedSearchPresenterImpl_Factory(
        viewProvider,
        searchApiProvider,
        savedSearchCacheProvider,
        searchDataProvider,
        carSearchDataProvider,
        canSearchDataProvider);
  }

  public static SavedSearchPresenterImpl newInstance(
      SavedSearchView view,
      ApiClient searchApi,
      FullDetail savedSearchCache,
      SearchData searchData,
      SearchData carSearchData,
      SearchData canSearchData) {
    // Being in the same package lets this reach the constructor even though it is protected.
    return new SavedSearchPresenterImpl(
        view, searchApi, savedSearchCache, searchData, carSearchData, canSearchData);
  }
}
