/*
 * Handles the OK result of MainFragment's saved-search dialog: a real id starts an update through
 * the presenter, and the dialog is reset and closed in every case.
 */
package com.lanrolin.activities.app.main.view;

import com.example.nasimxon.components.custom_ui.SavedSearchDialog;
import com.lanrolin.activities.common.net_objects.SavedSearch;

class SavedSearchDialogHandler implements SavedSearchDialog.SavedSearchDialogListener {
    final MainFragment fragment;

    @Override
    public void clickOk(String str, boolean z) {
    }

    @Override
    public void clickOk(String str, boolean z, long j, int i) {
        // An id of -1 means no saved search was loaded into the dialog, so nothing is sent and
        // only the reset below runs.
        if (j != -1) {
            SavedSearch savedSearch = new SavedSearch();
            savedSearch.setName(str);
            savedSearch.setAlertEnabled(z);
            savedSearch.setId(j);
            ((SavedSearch) this.fragment.savedSearches.get(i)).setStartOperation(true);
            this.fragment.savedSearchesAdapter.notifyItemChanged(i);
            this.fragment.presenter.updateSavedSearch(i, savedSearch);
        }
        this.fragment.savedSearchDialog.setName("");
        this.fragment.savedSearchDialog.setAlert(false);
        this.fragment.savedSearchDialog.setId(-1);
        this.fragment.savedSearchDialog.dismiss();
    }

    SavedSearchDialogHandler(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
