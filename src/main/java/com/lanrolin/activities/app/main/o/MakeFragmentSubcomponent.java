package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.MakeFragment;

/**
 * Subcomponent typed to MakeFragment. The nested factory uses the same type.
 */
public interface MakeFragmentSubcomponent extends h.a.b<MakeFragment> {
    interface MakeFragmentSubcomponentFactory extends h.a.b.a<MakeFragment> {}
}
