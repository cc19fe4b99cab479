package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.MoreOptionsFragment;

/**
 * Subcomponent typed to MoreOptionsFragment. The nested factory uses the same type.
 */
public interface MoreOptionsFragmentSubcomponent extends dagger.android.AndroidInjector<MoreOptionsFragment> {
    interface MoreOptionsFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<MoreOptionsFragment> {}
}
