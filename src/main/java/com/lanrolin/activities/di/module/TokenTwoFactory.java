/*
 * Supplies token2 by resolving token1 and passing it to AppModule.provideToken2, which encodes it
 * with GuidEncoder. Because token1 is fetched through its provider on each get(), token2
 * corresponds to the token1 handed to ApiClient only if both read the same token1 value.
 */
package com.lanrolin.activities.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenTwoFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<String> token1Provider;

  public TokenTwoFactory(AppModule module, Provider<String> token1Provider) {
    this.module = module;
    this.token1Provider = token1Provider;
  }

  @Override
  public String get() {
    return proxyProvideToken2(module, token1Provider.get());
  }

  public static String proxyProvideToken2(AppModule instance, String key) {
    return Preconditions.checkNotNull(
        instance.provideToken2(key), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenTwoFactory create(AppModule module, Provider<String> token1Provider) {
    return new TokenTwoFactory(module, token1Provider);
  }
}
