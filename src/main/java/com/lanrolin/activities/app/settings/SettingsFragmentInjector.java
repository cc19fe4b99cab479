/*
 * Sets the fragment's package-private presenter field directly from the given value.
 */
package com.lanrolin.activities.app.settings;

import com.lanrolin.activities.app.settings.presenter.AccountPresenter;

public final class SettingsFragmentInjector {
    public static void inject(SettingsFragment target, AccountPresenter presenter) {
        target.presenter = presenter;
    }
}
