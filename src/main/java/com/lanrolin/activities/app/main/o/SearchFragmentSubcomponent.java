package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.SearchFragment;

/**
 * Subcomponent typed to SearchFragment. The nested factory uses the same type.
 */
public interface SearchFragmentSubcomponent extends h.a.b<SearchFragment> {
    interface SearchFragmentSubcomponentFactory extends h.a.b.a<SearchFragment> {}
}
