package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.main.view.MainFragment;

/**
 * Subcomponent typed to MainFragment. The nested factory uses the same type.
 */
public interface MainFragmentSubcomponent extends dagger.android.AndroidInjector<MainFragment> {
    interface MainFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<MainFragment> {}
}
