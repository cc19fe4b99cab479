/*
 * Saved-search screen actions: load the list, delete or rename a row by list position, and make a
 * chosen search the active one.
 */
package com.lanrolin.activities.app.saved.presenter;

import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.PresenterLifecycle;

public interface SavedSearchPresenter extends PresenterLifecycle{

    void applySearchData(SearchData data);
    void deleteSavedSearch(int position);
    void loadSavedSearches();
    void renameSavedSearch(int position, SavedSearch search);
}
