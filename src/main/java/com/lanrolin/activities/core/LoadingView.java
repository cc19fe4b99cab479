package com.lanrolin.activities.core;

/**
 * Paging callbacks of the home page lists. showLoading asks for the next page when a list is
 * scrolled to its end; hideLoading tells that the list was reset.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
