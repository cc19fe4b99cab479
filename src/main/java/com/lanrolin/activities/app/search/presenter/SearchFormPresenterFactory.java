/*
 * Dagger factory for SearchFormPresenter. It holds one Provider per constructor argument and
 * builds a new presenter from them on each get(). newInstance calls the constructor directly and
 * lets callers supply the arguments themselves.
 */
package com.lanrolin.activities.app.search.presenter;

import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.SearchResponseParser;

import javax.inject.Provider;

public final class SearchFormPresenterFactory implements dagger.internal.Factory<SearchFormPresenter> {
  private final Provider<SearchFormView> viewProvider;

  private final Provider<ApiClient> networkProvider;

  private final Provider<SearchData> searchDataProvider;

  private final Provider<AppPreferences> cacheProvider;

  private final Provider<SearchResponseParser> parserProvider;

  public SearchFormPresenterFactory(Provider<SearchFormView> viewProvider,
      Provider<ApiClient> networkProvider,
      Provider<SearchData> searchDataProvider,
      Provider<AppPreferences> cacheProvider,
      Provider<SearchResponseParser> parserProvider) {
    this.viewProvider = viewProvider;
    this.networkProvider = networkProvider;
    this.searchDataProvider = searchDataProvider;
    this.cacheProvider = cacheProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public SearchFormPresenter get() {
    // Every call asks all five providers for values, so sharing of instances depends on how each
    // provider is scoped.
    return newInstance(viewProvider.get(), networkProvider.get(), searchDataProvider.get(), cacheProvider.get(), parserProvider.get());
  }

  public static SearchFormPresenterFactory create(Provider<SearchFormView> viewProvider,
      Provider<ApiClient> networkProvider,
      Provider<SearchData> searchDataProvider,
      Provider<AppPreferences> cacheProvider,
      Provider<SearchResponseParser> parserProvider) {
    return new SearchFormPresenterFactory(viewProvider, networkProvider, searchDataProvider, cacheProvider, parserProvider);
  }

  /**
   * The argument order matches the presenter constructor: view, network, data, cache, parser.
   */
  public static SearchFormPresenter newInstance(SearchFormView view, ApiClient network,
      SearchData data, AppPreferences cache, SearchResponseParser parser) {
    return new SearchFormPresenter(view, network, data, cache, parser);
  }
}
