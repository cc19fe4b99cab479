package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.saved.SavedSearchesFragment;

/**
 * Subcomponent typed to SavedSearchesFragment. The nested factory uses the same type.
 */
public interface SavedSearchesFragmentSubcomponent extends dagger.android.AndroidInjector<SavedSearchesFragment> {
    interface SavedSearchesFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<SavedSearchesFragment> {}
}
