package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.settings.SettingsFragment;

/**
 * Subcomponent typed to SettingsFragment. The nested factory uses the same type.
 */
public interface SettingsFragmentSubcomponent extends dagger.android.AndroidInjector<SettingsFragment> {
    interface SettingsFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<SettingsFragment> {}
}
