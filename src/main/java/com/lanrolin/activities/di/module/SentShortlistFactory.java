/*
 * Supplies the sent shortlist by resolving AppPreferences and calling
 * AppModule.provideSentShortlist, which parses the JSON behind getSentShortlistKey(). The module
 * turns a null parse into an empty ArrayList, so the non-null check here never sees null from that
 * path. Each get() repeats the parse, since this class caches nothing.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SentShortlistFactory implements Factory<List<MotorsVehicle>> {
  private final AppModule module;

  private final Provider<AppPreferences> userStoreProvider;

  public SentShortlistFactory(
      AppModule module, Provider<AppPreferences> userStoreProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public List<MotorsVehicle> get() {
    return proxyProvideSentShortlist(module, userStoreProvider.get());
  }

  public static List<MotorsVehicle> proxyProvideSentShortlist(
      AppModule instance, AppPreferences userStore) {
    return Preconditions.checkNotNull(
        instance.provideSentShortlist(userStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SentShortlistFactory create(
      AppModule module, Provider<AppPreferences> userStoreProvider) {
    return new SentShortlistFactory(module, userStoreProvider);
  }
}
