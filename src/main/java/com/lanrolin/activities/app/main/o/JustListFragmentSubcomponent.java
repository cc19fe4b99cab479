package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.JustListFragment;

/**
 * Subcomponent typed to JustListFragment. The nested factory uses the same type.
 */
public interface JustListFragmentSubcomponent extends h.a.b<JustListFragment> {
    interface JustListFragmentSubcomponentFactory extends h.a.b.a<JustListFragment> {}
}
