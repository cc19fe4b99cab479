package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.shortlist.ShortlistFragment;

/**
 * Subcomponent typed to ShortlistFragment. The nested factory uses the same type.
 */
public interface ShortlistFragmentSubcomponent extends dagger.android.AndroidInjector<ShortlistFragment> {
    interface ShortlistFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<ShortlistFragment> {}
}
