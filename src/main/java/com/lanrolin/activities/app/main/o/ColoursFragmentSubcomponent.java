package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.ColoursFragment;

/**
 * Subcomponent typed to ColoursFragment. The nested factory uses the same type.
 */
public interface ColoursFragmentSubcomponent extends dagger.android.AndroidInjector<ColoursFragment> {
    interface ColoursFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<ColoursFragment> {}
}
