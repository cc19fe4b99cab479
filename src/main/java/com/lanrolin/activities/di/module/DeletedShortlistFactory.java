/*
 * Supplies the deleted-shortlist vehicles by resolving AppPreferences and calling
 * AppModule.provideDeletedShortlist, which parses the stored deleted-shortlist JSON. When parsing
 * yields null, the module substitutes an empty ArrayList, so the non-null check in
 * proxyProvideDeletedShortlist never fires for that case. Each get() parses again, and this class
 * caches nothing.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DeletedShortlistFactory implements Factory<List<MotorsVehicle>> {
  private final AppModule module;

  private final Provider<AppPreferences> userStoreProvider;

  public DeletedShortlistFactory(
      AppModule module, Provider<AppPreferences> userStoreProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public List<MotorsVehicle> get() {
    return proxyProvideDeletedShortlist(module, userStoreProvider.get());
  }

  public static List<MotorsVehicle> proxyProvideDeletedShortlist(
      AppModule instance, AppPreferences userStore) {
    return Preconditions.checkNotNull(
        instance.provideDeletedShortlist(userStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeletedShortlistFactory create(
      AppModule module, Provider<AppPreferences> userStoreProvider) {
    return new DeletedShortlistFactory(module, userStoreProvider);
  }
}
