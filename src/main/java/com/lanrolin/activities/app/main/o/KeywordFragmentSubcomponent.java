package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.KeywordFragment;

/**
 * Subcomponent typed to KeywordFragment. The nested factory uses the same type.
 */
public interface KeywordFragmentSubcomponent extends dagger.android.AndroidInjector<KeywordFragment> {
    interface KeywordFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<KeywordFragment> {}
}
