package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.BodyStyleFragment;

/**
 * Subcomponent typed to BodyStyleFragment. The nested factory uses the same type.
 */
public interface BodyStyleFragmentSubcomponent extends h.a.b<BodyStyleFragment> {
    interface BodyStyleFragmentSubcomponentFactory extends h.a.b.a<BodyStyleFragment> {}
}
