package com.lanrolin.activities.app.buy.contract;

import android.os.Bundle;

import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.core.v2.BaseView;

/**
 * Contract for the search results screen. Paging is read through getCurrentPage, getResultCount and
 * getTotalPages, and set through setPageSize and setPageCount.
 */
public interface SearchResultsView extends BaseView {

    void setLoading(boolean visible);

    int getCurrentPage();

    void showSearchResults(SearchResultData searchResultData);

    int[] getPageSizes();

    int getResultCount();

    void setPageSize(int pageSize);

    void setPageCount(int count);

    int getTotalPages();

    void showResults();

    Boolean getSortOrder();

    void clearResults();

    void setSelection(int[] size, int pageIndex);

    void setRefreshing(boolean show);

    Bundle getSavedState();

    void restoreSavedState(Bundle savedState);
}
