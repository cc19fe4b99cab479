package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.KeywordFragment;

/**
 * Subcomponent typed to KeywordFragment. The nested factory uses the same type.
 */
public interface KeywordFragmentSubcomponent extends h.a.b<KeywordFragment> {
    interface KeywordFragmentSubcomponentFactory extends h.a.b.a<KeywordFragment> {}
}
