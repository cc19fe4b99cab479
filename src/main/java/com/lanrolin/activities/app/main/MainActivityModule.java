/*
 * Injects the fragment manager bound under that @Named key by assigning it straight to the
 * activity's fragmentManager field.
 */
package com.lanrolin.activities.app.main;

import androidx.fragment.app.FragmentManager;

import javax.inject.Named;

public final class MainActivityModule {
    @Named("BaseActivityModule.activityFragmentManager")
    public static void injectFragmentManager(MainActivity activity, FragmentManager fragmentManager) {
        activity.fragmentManager = fragmentManager;
    }
}
