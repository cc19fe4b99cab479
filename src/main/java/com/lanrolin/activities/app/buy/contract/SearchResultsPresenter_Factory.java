/*
 * Builds SearchResultsPresenter instances for Dagger. It keeps one Provider per constructor
 * argument, and each get() pulls one value from every provider and passes them to the constructor
 * in order. create wraps a set of providers, and newInstance calls the protected constructor
 * directly, which works because it shares the presenter's package.
 */
package com.lanrolin.activities.app.buy.contract;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory can produce any number of presenters.
 */
public final class SearchResultsPresenter_Factory implements Factory<SearchResultsPresenter> {
  private final Provider<SearchResultsView> pageProvider;

  private final Provider<SearchData> searchDataProvider;

  private final Provider<ApiClient> apiProvider;

  private final Provider<AppPreferences> localStorageProvider;

  private final Provider<User> userProfileProvider;

  /**
   * The three list providers share one type, so only their position tells them apart. get passes
   * them in the constructor's order: local, sent, deleted.
   */
  private final Provider<List<MotorsVehicle>> localShortlistProvider;

  private final Provider<List<MotorsVehicle>> sentShortlistProvider;

  private final Provider<List<MotorsVehicle>> deletedShortlistProvider;

  public SearchResultsPresenter_Factory(
      Provider<SearchResultsView> pageProvider,
      Provider<SearchData> searchDataProvider,
      Provider<ApiClient> apiProvider,
      Provider<AppPreferences> localStorageProvider,
      Provider<User> userProfileProvider,
      Provider<List<MotorsVehicle>> localShortlistProvider,
      Provider<List<MotorsVehicle>> sentShortlistProvider,
      Provider<List<MotorsVehicle>> deletedShortlistProvider) {
    this.pageProvider = pageProvider;
    this.searchDataProvider = searchDataProvider;
    this.apiProvider = apiProvider;
    this.localStorageProvider = localStorageProvider;
    this.userProfileProvider = userProfileProvider;
    this.localShortlistProvider = localShortlistProvider;
    this.sentShortlistProvider = sentShortlistProvider;
    this.deletedShortlistProvider = deletedShortlistProvider;
  }

  /**
   * Reads each provider again on every call, so every call returns a new presenter; whether its
   * arguments are new objects depends on each provider.
   */
  @Override
  public SearchResultsPresenter get() {
    return newInstance(
        pageProvider.get(),
        searchDataProvider.get(),
        apiProvider.get(),
        localStorageProvider.get(),
        userProfileProvider.get(),
        localShortlistProvider.get(),
        sentShortlistProvider.get(),
        deletedShortlistProvider.get());
  }

  /**
   * Reads no providers here; values are pulled only when get runs.
   */
  public static SearchResultsPresenter_Factory create(
      Provider<SearchResultsView> pageProvider,
      Provider<SearchData> searchDataProvider,
      Provider<ApiClient> apiProvider,
      Provider<AppPreferences> localStorageProvider,
      Provider<User> userProfileProvider,
      Provider<List<MotorsVehicle>> localShortlistProvider,
      Provider<List<MotorsVehicle>> sentShortlistProvider,
      Provider<List<MotorsVehicle>> deletedShortlistProvider) {
    return new SearchResultsPresenter_Factory(
        pageProvider,
        searchDataProvider,
        apiProvider,
        localStorageProvider,
        userProfileProvider,
        localShortlistProvider,
        sentShortlistProvider,
        deletedShortlistProvider);
  }

  /**
   * Serves callers that already hold the arguments; the order must match the presenter's
   * constructor.
   */
  public static SearchResultsPresenter newInstance(
      SearchResultsView page,
      SearchData searchData,
      ApiClient api,
      AppPreferences localStorage,
      User user,
      List<MotorsVehicle> localShortlist,
      List<MotorsVehicle> sentShortlist,
      List<MotorsVehicle> deletedShortlist) {
    return new SearchResultsPresenter(
        page,
        searchData,
        api,
        localStorage,
        user,
        localShortlist,
        sentShortlist,
        deletedShortlist);
  }
}
