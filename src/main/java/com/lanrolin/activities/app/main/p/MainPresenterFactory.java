/*
 * Dagger factory for MainPresenter. get() reads each of the nine providers once per call and hands
 * the values to newInstance. newInstance calls the protected constructor, which it can reach
 * because it is in the same package. Every get() builds a new presenter, even if the providers
 * return shared objects.
 */
package com.lanrolin.activities.app.main.p;

import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.AppPreferences;

import java.util.List;

import javax.inject.Provider;

public final class MainPresenterFactory implements dagger.internal.Factory<MainPresenter> {
  @Override
  public MainPresenter get() {
    // Arguments follow the constructor order exactly: storageProvider feeds the AppPreferences
    // parameter and userSessionProvider feeds the User profile.
    return newInstance(viewProvider.get(), userDataProvider.get(), storageProvider.get(), userSessionProvider.get(), searchDataProvider.get(), carSearchDataProvider.get(), canSearchDataProvider.get(), localShortlistProvider.get(), sentShortlistProvider.get());
  }

  private final Provider<MainView> viewProvider;

  private final Provider<FullDetail> userDataProvider;

  private final Provider<AppPreferences> storageProvider;

  private final Provider<User> userSessionProvider;

  /**
   * The three SearchData providers have the same type, so swapping any two would still compile but
   * would give the presenter the wrong search for the active and per-type slots.
   */
  private final Provider<SearchData> searchDataProvider;

  private final Provider<SearchData> carSearchDataProvider;

  private final Provider<SearchData> canSearchDataProvider;

  /**
   * The two list providers can likewise be swapped without a compile error, which would exchange
   * the local and sent shortlist counts.
   */
  private final Provider<List<MotorsVehicle>> localShortlistProvider;

  private final Provider<List<MotorsVehicle>> sentShortlistProvider;

  public MainPresenterFactory(Provider<MainView> viewProvider,
      Provider<FullDetail> userDataProvider, Provider<AppPreferences> storageProvider,
      Provider<User> userSessionProvider, Provider<SearchData> searchDataProvider,
      Provider<SearchData> carSearchDataProvider, Provider<SearchData> canSearchDataProvider,
      Provider<List<MotorsVehicle>> localShortlistProvider,
      Provider<List<MotorsVehicle>> sentShortlistProvider) {
    this.viewProvider = viewProvider;
    this.userDataProvider = userDataProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
    this.searchDataProvider = searchDataProvider;
    this.carSearchDataProvider = carSearchDataProvider;
    this.canSearchDataProvider = canSearchDataProvider;
    this.localShortlistProvider = localShortlistProvider;
    this.sentShortlistProvider = sentShortlistProvider;

  }

  /**
   * Lets callers build a presenter from plain values without providers. The parameter order is the
   * same as in the constructor.
   */
  public static MainPresenter newInstance(MainView view, FullDetail userData, AppPreferences storage, User userSession,
      SearchData searchData, SearchData carSearchData, SearchData canSearchData, List<MotorsVehicle> localShortlist, List<MotorsVehicle> sentShortlist) {
    return new MainPresenter(view, userData, storage, userSession, searchData, carSearchData, canSearchData, localShortlist, sentShortlist);
  }
}
