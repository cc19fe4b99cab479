/*
 * Dagger factory for MotorsMapActivityPresenterImpl. get() reads each of the three providers once
 * and passes the values to newInstance, which calls the protected constructor from the same
 * package.
 */
package com.lanrolin.activities.app.main.p;

import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.ApiClient;

import javax.inject.Provider;

public final class PostcodePresenterFactory implements dagger.internal.Factory<MotorsMapActivityPresenterImpl> {
  private final Provider<PostcodeView> viewProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SearchData> searchDataProvider;

  public PostcodePresenterFactory(Provider<PostcodeView> viewProvider,
      Provider<ApiClient> apiClientProvider, Provider<SearchData> searchDataProvider) {
    this.viewProvider = viewProvider;
    this.apiClientProvider = apiClientProvider;
    this.searchDataProvider = searchDataProvider;
  }

  @Override
  public MotorsMapActivityPresenterImpl get() {
    // The argument order must match the constructor, and each call builds a new presenter.
    return newInstance(viewProvider.get(), apiClientProvider.get(), searchDataProvider.get());
  }

  public static MotorsMapActivityPresenterImpl newInstance(PostcodeView view, ApiClient apiClient, SearchData searchData) {
    return new MotorsMapActivityPresenterImpl(view, apiClient, searchData);
  }
}
