package com.lanrolin.activities.search;

import com.lanrolin.activities.util.ApiClient;

import h.b.c;

public final class SearchPresenterFactory implements c<SearchPresenter> {

  @Override
  public SearchPresenter get() {
    return provideInstance(null, null);}

  /**
   * Creates a new SearchPresenter from the given view and API client.
   */
  public static SearchPresenter provideInstance(SearchView view, ApiClient api) {
    return new SearchPresenter(view, api);
  }

}
