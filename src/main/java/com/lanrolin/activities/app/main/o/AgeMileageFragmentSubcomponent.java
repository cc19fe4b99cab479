package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.AgeMileageFragment;

/**
 * Subcomponent typed to AgeMileageFragment. The nested factory uses the same type.
 */
public interface AgeMileageFragmentSubcomponent extends h.a.b<AgeMileageFragment> {
    interface AgeMileageFragmentSubcomponentFactory extends h.a.b.a<AgeMileageFragment> {}
}
