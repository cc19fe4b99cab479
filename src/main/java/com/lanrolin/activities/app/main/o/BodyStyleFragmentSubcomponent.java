package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.BodyStyleFragment;

/**
 * Subcomponent typed to BodyStyleFragment. The nested factory uses the same type.
 */
public interface BodyStyleFragmentSubcomponent extends dagger.android.AndroidInjector<BodyStyleFragment> {
    interface BodyStyleFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<BodyStyleFragment> {}
}
