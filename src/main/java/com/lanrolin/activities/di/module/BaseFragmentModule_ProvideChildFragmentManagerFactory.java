/*
 * Supplies a fragment's child fragment manager through Dagger's Factory interface. On each `get`,
 * it reads the fragment from the held provider and hands it to the module's static method.
 */
package com.lanrolin.activities.di.module;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseFragmentModule_ProvideChildFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<Fragment> fragmentProvider;

  public BaseFragmentModule_ProvideChildFragmentManagerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    // Nothing is cached, so each call reads the provider again.
    return proxyProvideChildFragmentManager(fragmentProvider.get());
  }

  public static FragmentManager proxyProvideChildFragmentManager(Fragment fragment) {
    // A null child manager throws here with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        BaseFragmentModule.provideChildFragmentManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseFragmentModule_ProvideChildFragmentManagerFactory create(
      Provider<Fragment> fragmentProvider) {
    return new BaseFragmentModule_ProvideChildFragmentManagerFactory(fragmentProvider);
  }
}
