/*
 * Supplies ApiClient instances by pulling eight dependencies from their providers and passing them
 * to AppModule.provideSession. get() resolves every provider at call time, in constructor order,
 * so each call can trigger construction of upstream objects such as Retrofit or the token strings.
 * This class keeps no instance of its own. The static proxy method lets a caller that already
 * holds the values skip the providers, and create() is a static alternative to the constructor.
 */
package com.lanrolin.activities.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceFactory implements Factory<ApiClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SearchData> searchDataProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> userStoreProvider;

  private final Provider<User> userProvider;

  /**
   * Both token providers have type String, so swapping them at the constructor would still compile
   * but would pass token1 where token2 is expected.
   */
  private final Provider<String> token1Provider;

  private final Provider<String> token2Provider;

  public AppServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SearchData> searchDataProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> userStoreProvider,
      Provider<User> userProvider,
      Provider<String> token1Provider,
      Provider<String> token2Provider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.searchDataProvider = searchDataProvider;
    this.gsonProvider = gsonProvider;
    this.userStoreProvider = userStoreProvider;
    this.userProvider = userProvider;
    this.token1Provider = token1Provider;
    this.token2Provider = token2Provider;
  }

  @Override
  public ApiClient get() {
    return proxyProvideSession(
        module,
        contextProvider.get(),
        retrofitProvider.get(),
        searchDataProvider.get(),
        gsonProvider.get(),
        userStoreProvider.get(),
        userProvider.get(),
        token1Provider.get(),
        token2Provider.get());
  }

  public static ApiClient proxyProvideSession(
      AppModule instance,
      Context context,
      Retrofit retrofit,
      SearchData search,
      Gson gson,
      AppPreferences userStore,
      User user,
      String token1,
      String token2) {
    // checkNotNull throws NullPointerException with this message if provideSession returns null,
    // so callers never receive a null ApiClient.
    return Preconditions.checkNotNull(
        instance.provideSession(
            context, retrofit, search, gson, userStore, user, token1, token2),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppServiceFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SearchData> searchDataProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> userStoreProvider,
      Provider<User> userProvider,
      Provider<String> token1Provider,
      Provider<String> token2Provider) {
    return new AppServiceFactory(
        module,
        contextProvider,
        retrofitProvider,
        searchDataProvider,
        gsonProvider,
        userStoreProvider,
        userProvider,
        token1Provider,
        token2Provider);
  }
}
