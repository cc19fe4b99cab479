/*
 * Dagger-style factory that builds a FavoritesPresenter from two providers, one supplying the
 * FavoritesListView and one the ApiClient. get asks both providers for a value on every call and
 * passes them through newInstance, so each call returns a new presenter. create and the
 * constructor only store the providers.
 */
package com.lanrolin.activities.favorites;

import com.lanrolin.activities.util.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenterFactory implements Factory<FavoritesPresenter> {
  private final Provider<FavoritesListView> presenterProvider;

  private final Provider<ApiClient> apiProvider;

  public FavoritesPresenterFactory(Provider<FavoritesListView> presenterProvider, Provider<ApiClient> apiProvider) {

    this.presenterProvider = presenterProvider;
    this.apiProvider = apiProvider;
  }

  public static FavoritesPresenterFactory create(Provider<FavoritesListView> presenterProvider, Provider<ApiClient> apiProvider) {
    return new FavoritesPresenterFactory(presenterProvider, apiProvider);
  }

  public static FavoritesPresenter newInstance(FavoritesListView presenter, ApiClient api) {
    return new FavoritesPresenter(presenter, api);
  }

  @Override
  public FavoritesPresenter get() {
    return newInstance(presenterProvider.get(), apiProvider.get());}

}
