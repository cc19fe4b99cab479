/*
 * Dagger-style factory for SearchPresenter. get calls provideInstance with null for both the view
 * and the API client, and provideInstance builds a new presenter from whatever it is given.
 */
package com.lanrolin.activities.search;

import com.lanrolin.activities.util.ApiClient;

import dagger.internal.Factory;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {

  @Override
  public SearchPresenter get() {
    return provideInstance(null, null);}

  public static SearchPresenter provideInstance(SearchView view, ApiClient api) {
    return new SearchPresenter(view, api);
  }

}
