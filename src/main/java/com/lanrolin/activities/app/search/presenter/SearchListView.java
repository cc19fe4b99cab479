/*
 * Declares the state queries and a few commands a search list screen answers. They cover
 * visibility, title and label, filter visibility, busy, paging, online, error, cache and selection
 * states, and the current tab and page.
 */
package com.lanrolin.activities.app.search.presenter;

import com.lanrolin.activities.core.v2.PresenterLifecycle;

public interface SearchListView extends PresenterLifecycle {
    boolean isVisible();
    String getTitle();
    void setLabel(String title);

    boolean isFavourite();

    void setFilterVisible(boolean value);

    void openFilters();

    boolean isBusy();

    boolean isPaged();
    boolean isDirty();
    boolean isOnline();
    boolean isEmpty2();

    boolean isExpanded();

    void setViewMode(int viewMode);

    void notifyChanged();

    boolean hasError();

    boolean hasCache();

    boolean hasSelection();


    Integer getSelectedTab();
    boolean hasPaging();

    Integer getCurrentPage();
    boolean isSorted();
    boolean hasMakes();
    boolean isLoadingState();
    boolean isSaveEnabled();

    boolean isRefreshEnabled();

    boolean isRefreshing();

    boolean isCarsSelected();

    boolean isCanSelected();

}
