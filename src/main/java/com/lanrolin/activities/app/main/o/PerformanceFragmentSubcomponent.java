package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.PerformanceFragment;

/**
 * Subcomponent typed to PerformanceFragment. The nested factory uses the same type.
 */
public interface PerformanceFragmentSubcomponent extends h.a.b<PerformanceFragment> {
    interface PerformanceFragmentSubcomponentFactory extends h.a.b.a<PerformanceFragment> {}
}
