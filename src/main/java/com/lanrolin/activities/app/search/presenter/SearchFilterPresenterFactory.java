/*
 * Builds SearchFilterPresenter instances from five javax.inject Providers and implements Dagger's
 * Factory interface. get() asks each provider for one value on every call and passes the values to
 * newInstance, which calls the presenter's constructor. create is a static shorthand for the
 * constructor.
 */
package com.lanrolin.activities.app.search.presenter;

import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.SearchResponseParser;

import javax.inject.Provider;

public final class SearchFilterPresenterFactory implements dagger.internal.Factory<SearchFilterPresenter> {
  /**
   * Providers are kept as given and queried only inside get(), so each presenter receives whatever
   * the providers return at that moment.
   */
  private final Provider<SearchResultsView> viewProvider;
  private final Provider<SearchData> searchDataProvider;
  private final Provider<AppPreferences> prefsProvider;
  private final Provider<ApiClient> networkProvider;
  private final Provider<SearchResponseParser> parserProvider;
  public SearchFilterPresenterFactory(Provider<SearchResultsView> viewProvider,
                                                                                     Provider<SearchData> searchDataProvider,
                                                                                     Provider<AppPreferences> prefsProvider,
                                                                                     Provider<ApiClient> networkProvider,
                                                                                     Provider<SearchResponseParser> parserProvider) {
    this.viewProvider = viewProvider;
    this.searchDataProvider = searchDataProvider;
    this.prefsProvider = prefsProvider;
    this.networkProvider = networkProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public SearchFilterPresenter get() {
    // Argument order must match the presenter constructor: view, search data, preferences, network
    // client, then parser.
    return newInstance(viewProvider.get(), searchDataProvider.get(), prefsProvider.get(), networkProvider.get(), parserProvider.get());
  }

  public static SearchFilterPresenterFactory create(Provider<SearchResultsView> viewProvider,
                                                            Provider<SearchData> searchDataProvider,
                                                            Provider<AppPreferences> prefsProvider,
                                                            Provider<ApiClient> networkProvider,
                                                            Provider<SearchResponseParser> parserProvider) {
    return new SearchFilterPresenterFactory(viewProvider, searchDataProvider, prefsProvider, networkProvider, parserProvider);
  }

  /**
   * Calls the protected constructor directly, bypassing the providers; this compiles only because
   * the factory shares the presenter's package.
   */
  public static SearchFilterPresenter newInstance(SearchResultsView view,
                                                          SearchData searchData, AppPreferences cache,
                                                          ApiClient network,
                                                          SearchResponseParser parser) {
    return new SearchFilterPresenter(view, searchData, cache, network, parser);
  }
}
