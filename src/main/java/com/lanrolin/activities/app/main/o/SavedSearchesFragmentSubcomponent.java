package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.saved.SavedSearchesFragment;

/**
 * Subcomponent typed to SavedSearchesFragment. The nested factory uses the same type.
 */
public interface SavedSearchesFragmentSubcomponent extends h.a.b<SavedSearchesFragment> {
    interface SavedSearchesFragmentSubcomponentFactory extends h.a.b.a<SavedSearchesFragment> {}
}
