/*
 * AndroidInjector type for KeywordFragment, whose nested Factory Dagger calls to produce an
 * injector per fragment.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.KeywordFragment;

import dagger.android.AndroidInjector;

public interface KeywordFragmentInjector extends AndroidInjector<KeywordFragment> {
  interface KeywordFragmentInjectorFactory extends AndroidInjector.Factory<KeywordFragment> {}
}
