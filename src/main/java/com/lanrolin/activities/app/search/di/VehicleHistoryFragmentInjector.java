/*
 * AndroidInjector type for VehicleHistoryFragment, with a nested Factory Dagger uses to build an
 * injector for each instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.VehicleHistoryFragment;

import dagger.android.AndroidInjector;

public interface VehicleHistoryFragmentInjector extends AndroidInjector<VehicleHistoryFragment> {
  interface VehicleHistoryFragmentInjectorFactory extends AndroidInjector.Factory<VehicleHistoryFragment> {}
}
