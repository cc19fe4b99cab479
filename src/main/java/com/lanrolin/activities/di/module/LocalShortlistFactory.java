/*
 * Supplies the local shortlist by resolving AppPreferences and calling
 * AppModule.provideLocalShortlist, which parses the JSON behind getShortlistKey(). A null parse
 * result is replaced with an empty ArrayList before it reaches the non-null check, so that check
 * cannot trip on it. Every get() repeats the parse, since nothing is cached here.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocalShortlistFactory implements Factory<List<MotorsVehicle>> {
  private final AppModule module;

  private final Provider<AppPreferences> userStoreProvider;

  public LocalShortlistFactory(
      AppModule module, Provider<AppPreferences> userStoreProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public List<MotorsVehicle> get() {
    return proxyProvideLocalShortlist(module, userStoreProvider.get());
  }

  public static List<MotorsVehicle> proxyProvideLocalShortlist(
      AppModule instance, AppPreferences userStore) {
    return Preconditions.checkNotNull(
        instance.provideLocalShortlist(userStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalShortlistFactory create(
      AppModule module, Provider<AppPreferences> userStoreProvider) {
    return new LocalShortlistFactory(module, userStoreProvider);
  }
}
