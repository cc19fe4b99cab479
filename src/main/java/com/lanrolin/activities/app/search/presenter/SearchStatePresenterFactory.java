/*
 * Creates SearchStatePresenter from five providers under Dagger's Factory interface. get() asks
 * each provider for a value on every call and hands the values to newInstance, which calls the
 * constructor.
 */
package com.lanrolin.activities.app.search.presenter;

import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.BaseView;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Provider;

public final class SearchStatePresenterFactory implements dagger.internal.Factory<SearchStatePresenter> {
  private final Provider<BaseView> viewProvider;
  private final Provider<AppPreferences> prefsProvider;
  /**
   * The three SearchData providers share one type, so their order here, in create and in
   * newInstance must match the presenter's working, car, then can order; a swap still compiles but
   * mixes up the stores.
   */
  private final Provider<SearchData> searchDataProvider;
  private final Provider<SearchData> carSearchProvider;
  private final Provider<SearchData> canSearchProvider;
  public SearchStatePresenterFactory(Provider<BaseView> viewProvider,
                                                                                 Provider<AppPreferences> prefsProvider,
                                                                                 Provider<SearchData> searchDataProvider,
                                                                                 Provider<SearchData> carSearchProvider,
                                                                                 Provider<SearchData> canSearchProvider) {
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.searchDataProvider = searchDataProvider;
    this.carSearchProvider = carSearchProvider;
    this.canSearchProvider = canSearchProvider;
  }

  @Override
  public SearchStatePresenter get() {
    // Each call builds a new presenter with fresh values from every provider.
    return newInstance(viewProvider.get(), prefsProvider.get(), searchDataProvider.get(), carSearchProvider.get(), canSearchProvider.get());
  }

  public static SearchStatePresenterFactory create(Provider<BaseView> viewProvider,
                                                        Provider<AppPreferences> prefsProvider,
                                                        Provider<SearchData> searchDataProvider,
                                                        Provider<SearchData> carSearchProvider,
                                                        Provider<SearchData> canSearchProvider) {
    return new SearchStatePresenterFactory(viewProvider, prefsProvider, searchDataProvider, carSearchProvider, canSearchProvider);
  }

  /**
   * Argument order differs from SearchFilterPresenterFactory: prefs comes second, before the three
   * SearchData values.
   */
  public static SearchStatePresenter newInstance(BaseView view, AppPreferences prefs,
                                                 SearchData searchData, SearchData carSearchData,
                                                 SearchData canSearchData) {
    return new SearchStatePresenter(view, prefs, searchData, carSearchData, canSearchData);
  }
}
