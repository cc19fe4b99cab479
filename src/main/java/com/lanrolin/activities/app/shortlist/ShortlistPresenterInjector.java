/*
 * Sets the given presenter on the fragment's presenter field without any check, so null is stored
 * as is.
 */
package com.lanrolin.activities.app.shortlist;

import com.lanrolin.activities.app.shortlist.presenter.ShortlistPresenter;

public final class ShortlistPresenterInjector {

    public static void injectPresenter(final ShortlistFragment instance, final ShortlistPresenter presenter) {
        instance.presenter = presenter;
    }
}
