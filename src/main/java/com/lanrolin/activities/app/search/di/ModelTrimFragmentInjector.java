/*
 * Declares the AndroidInjector for ModelTrimFragment, with a Factory that Dagger uses to build
 * per-instance injectors.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.ModelTrimFragment;

import dagger.android.AndroidInjector;

public interface ModelTrimFragmentInjector extends AndroidInjector<ModelTrimFragment> {
  interface ModelTrimFragmentInjectorFactory extends AndroidInjector.Factory<ModelTrimFragment> {}
}
