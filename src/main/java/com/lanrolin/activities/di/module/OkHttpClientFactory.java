/*
 * Supplies the OkHttp client by resolving a Context and passing it to
 * AppModule.provideOkHttpClient, which sets 40-second connect, read and write timeouts and enables
 * connection retry. Each get() builds a new client, and every new client has its own connection
 * pool and dispatcher.
 */
package com.lanrolin.activities.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, contextProvider.get());
  }

  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new OkHttpClientFactory(module, contextProvider);
  }
}
