package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.about.AboutFragment;

/**
 * Subcomponent typed to AboutFragment. The nested factory uses the same type.
 */
public interface AboutFragmentSubcomponent extends dagger.android.AndroidInjector<AboutFragment> {
    interface AboutFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<AboutFragment> {}
}
