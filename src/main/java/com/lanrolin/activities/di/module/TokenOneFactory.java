/*
 * Supplies the token1 string by calling AppModule.provideToken1, which returns
 * UuidGenerator.generateUuid(). This factory caches nothing, so whether callers see the same value
 * depends on scoping outside it.
 */
package com.lanrolin.activities.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenOneFactory implements Factory<String> {
  private final AppModule module;

  public TokenOneFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideToken1(module);
  }

  public static String proxyProvideToken1(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideToken1(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenOneFactory create(AppModule module) {
    return new TokenOneFactory(module);
  }
}
