/*
 * AndroidInjector declaration for EngineFragment, with a nested Factory that Dagger uses to create
 * one injector per fragment.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.EngineFragment;

import dagger.android.AndroidInjector;

public interface EngineFragmentInjector extends AndroidInjector<EngineFragment> {
  interface EngineFragmentInjectorFactory extends AndroidInjector.Factory<EngineFragment> {}
}
