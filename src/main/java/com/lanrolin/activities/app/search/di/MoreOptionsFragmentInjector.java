/*
 * Dagger AndroidInjector for MoreOptionsFragment, whose nested Factory takes the fragment and
 * returns an injector bound to it.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.MoreOptionsFragment;

import dagger.android.AndroidInjector;

public interface MoreOptionsFragmentInjector extends AndroidInjector<MoreOptionsFragment> {
  interface MoreOptionsFragmentInjectorFactory extends AndroidInjector.Factory<MoreOptionsFragment> {}
}
