/*
 * Dagger factory that builds MainPresenter2 from twelve providers. The constructor and the static
 * create both only store the providers. Each get() reads every provider once, in field order, and
 * hands the values to newInstance. newInstance can also be called directly with plain values. Like
 * MainPresenterFactory it draws on shared search data, user details and shortlists, and adds an
 * API client, a response parser and a deleted shortlist.
 */
package com.lanrolin.activities.app.main.p;

import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.SearchResponseParser;

import java.util.List;

import javax.inject.Provider;

public final class SearchPresenterFactory implements dagger.internal.Factory<MainPresenter2> {
  /**
   * The view here is a VehicleListView, not the MainView used by MainPresenterFactory.
   */
  private final Provider<VehicleListView> viewProvider;

  private final Provider<ApiClient> apiProvider;

  private final Provider<FullDetail> userDataProvider;

  /**
   * Passed to MainPresenter2 as its converter argument.
   */
  private final Provider<SearchResponseParser> converterProvider;

  private final Provider<AppPreferences> storageProvider;

  private final Provider<User> userSessionProvider;

  /**
   * Three providers of the same type. Only their position in the newInstance call decides which
   * becomes the active search and which are the car and other stored copies, so reordering them
   * compiles silently.
   */
  private final Provider<SearchData> searchDataProvider;

  private final Provider<SearchData> carSearchDataProvider;

  private final Provider<SearchData> canSearchDataProvider;

  /**
   * The local, sent and deleted shortlist providers also share one type. Their order in get() must
   * stay the same as in newInstance's parameters.
   */
  private final Provider<List<MotorsVehicle>> localShortlistProvider;

  private final Provider<List<MotorsVehicle>> sentShortlistProvider;

  private final Provider<List<MotorsVehicle>> deletedShortlistProvider;

  public SearchPresenterFactory(Provider<VehicleListView> viewProvider,
      Provider<ApiClient> apiProvider, Provider<FullDetail> userDataProvider,
      Provider<SearchResponseParser> converterProvider, Provider<AppPreferences> storageProvider,
      Provider<User> userSessionProvider, Provider<SearchData> searchDataProvider,
      Provider<SearchData> carSearchDataProvider, Provider<SearchData> canSearchDataProvider,
      Provider<List<MotorsVehicle>> localShortlistProvider,
      Provider<List<MotorsVehicle>> sentShortlistProvider,
      Provider<List<MotorsVehicle>> deletedShortlistProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
    this.converterProvider = converterProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
    this.searchDataProvider = searchDataProvider;
    this.carSearchDataProvider = carSearchDataProvider;
    this.canSearchDataProvider = canSearchDataProvider;
    this.localShortlistProvider = localShortlistProvider;
    this.sentShortlistProvider = sentShortlistProvider;
    this.deletedShortlistProvider = deletedShortlistProvider;
  }

  @Override
  public MainPresenter2 get() {
    // A fresh presenter is built on every call. Whether the shared objects are the same instances
    // each time depends on how the providers are bound.
    return newInstance(viewProvider.get(), apiProvider.get(), userDataProvider.get(), converterProvider.get(), storageProvider.get(), userSessionProvider.get(), searchDataProvider.get(), carSearchDataProvider.get(), canSearchDataProvider.get(), localShortlistProvider.get(), sentShortlistProvider.get(), deletedShortlistProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor, taking the providers in the same order.
   */
  public static SearchPresenterFactory create(Provider<VehicleListView> viewProvider,
      Provider<ApiClient> apiProvider, Provider<FullDetail> userDataProvider,
      Provider<SearchResponseParser> converterProvider, Provider<AppPreferences> storageProvider,
      Provider<User> userSessionProvider, Provider<SearchData> searchDataProvider,
      Provider<SearchData> carSearchDataProvider, Provider<SearchData> canSearchDataProvider,
      Provider<List<MotorsVehicle>> localShortlistProvider,
      Provider<List<MotorsVehicle>> sentShortlistProvider,
      Provider<List<MotorsVehicle>> deletedShortlistProvider) {
    return new SearchPresenterFactory(viewProvider, apiProvider, userDataProvider, converterProvider, storageProvider, userSessionProvider, searchDataProvider, carSearchDataProvider, canSearchDataProvider, localShortlistProvider, sentShortlistProvider, deletedShortlistProvider);
  }

  /**
   * Builds the presenter from plain values, bypassing the providers. The twelve arguments go to
   * MainPresenter2 in the order listed.
   */
  public static MainPresenter2 newInstance(VehicleListView view, ApiClient api,
      FullDetail userData, SearchResponseParser converter, AppPreferences storage, User userSession,
      SearchData searchData, SearchData carSearchData, SearchData canSearchData,
      List<MotorsVehicle> localShortlist, List<MotorsVehicle> sentShortlist,
      List<MotorsVehicle> deletedShortlist) {
    return new MainPresenter2(view, api, userData, converter, storage, userSession, searchData, carSearchData, canSearchData, localShortlist, sentShortlist, deletedShortlist);
  }
}
