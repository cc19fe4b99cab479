/*
 * AndroidInjector declaration for PerformanceFragment, paired with a Factory that Dagger calls to
 * create one injector per instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.PerformanceFragment;

import dagger.android.AndroidInjector;

public interface PerformanceFragmentInjector extends AndroidInjector<PerformanceFragment> {
  interface PerformanceFragmentInjectorFactory extends AndroidInjector.Factory<PerformanceFragment> {}
}
