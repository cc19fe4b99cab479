package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.EngineFragment;

/**
 * Subcomponent typed to EngineFragment. The nested factory uses the same type.
 */
public interface EngineFragmentSubcomponent extends h.a.b<EngineFragment> {
    interface EngineFragmentSubcomponentFactory extends h.a.b.a<EngineFragment> {}
}
