/*
 * Assigns the given SearchView as MainFragment's presenter by writing the field directly.
 */
package com.lanrolin.activities.app.main.view;

import com.lanrolin.activities.app.main.p.SearchView;

public final class MainFragmentPresenterBinder {
    public static final void bindPresenter(MainFragment mainFragment, SearchView searchView) {
        mainFragment.presenter = searchView;
    }
}
