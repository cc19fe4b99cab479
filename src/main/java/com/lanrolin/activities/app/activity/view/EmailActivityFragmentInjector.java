package com.lanrolin.activities.app.activity.view;

import com.lanrolin.activities.favorites.FavoritesView;

public final class EmailActivityFragmentInjector {
    /**
     * Sets the field directly. It must run before onViewCreated, which loads the list at once.
     */
    public static void injectPresenter(EmailActivityFragment instance, FavoritesView presenter) {
        instance.presenter = presenter;
    }
}
