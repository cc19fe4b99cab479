/*
 * Writes the given SavedSearchPresenter straight into SavedSearchesFragment's injected presenter
 * field.
 */
package com.lanrolin.activities.app.saved;

import com.lanrolin.activities.app.saved.presenter.SavedSearchPresenter;

public final class SavedSearchesFragmentPresenterBinder {
    public static final void bindPresenter(SavedSearchesFragment savedSearchesFragment, SavedSearchPresenter savedSearchPresenter) {
        savedSearchesFragment.presenter = savedSearchPresenter;
    }
}
