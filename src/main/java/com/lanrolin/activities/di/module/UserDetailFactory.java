/*
 * Supplies the stored FullDetail by resolving Gson and SharedPreferences and calling
 * AppModule.provideUserDetail. That method returns an empty FullDetail when the FullUserDetail
 * preference is missing or empty, and otherwise parses its JSON. provideUser starts from the user
 * held in this object, then overwrites the uid from UID_KEY.
 */
package com.lanrolin.activities.di.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDetailFactory implements Factory<FullDetail> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public UserDetailFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FullDetail get() {
    return proxyProvideUserDetail(module, gsonProvider.get(), preferencesProvider.get());
  }

  public static FullDetail proxyProvideUserDetail(
      AppModule instance, Gson gson, SharedPreferences sp) {
    // A stored value of JSON null parses to null and is rejected here with a NullPointerException;
    // other unparseable text makes Gson throw inside the module.
    return Preconditions.checkNotNull(
        instance.provideUserDetail(gson, sp),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserDetailFactory create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new UserDetailFactory(module, gsonProvider, preferencesProvider);
  }
}
