/*
 * Callbacks for a search screen: showing pages, tabs, counts, search data and filters, loading
 * states and saved searches, and reading back the search term, network state and sign-in state.
 */
package com.lanrolin.activities.app.main.p;

import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.filter.VehicleType;

/**
 * Extends PresenterLifecycle rather than BaseView, so an implementation must also handle saving
 * and restoring state itself.
 */
public interface SearchView extends PresenterLifecycle {
    String getSearchTerm();

    void showPage(int position);

    void showTab(int position);

    void showResultCount(int count);

    void clearSearchResults();

    void clearResults();

    void showSearchData(SearchData searchData);

    /**
     * The range bounds and flags are boxed types, so callers may pass null for any of them.
     */
    void applyFilters(Long minValue, Long maxValue, Boolean updated, Integer atIndex);

    void onCarTypeChanged(VehicleType used);

    void showMessage(String s);

    void setRefreshing(boolean refreshing);

    boolean isNetworkAvailable();

    void showLocation(double latitude, double longitude);

    boolean isSignedIn();

    void showEmptyState();

    void updateSavedSearch(int position, SavedSearch savedSearch);

    void hideLoading();

    void openSettings();

    void loadSavedSearches();
}
