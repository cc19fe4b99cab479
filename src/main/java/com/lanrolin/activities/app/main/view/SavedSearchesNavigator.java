/*
 * Adapts MainFragment to LoadingView: showLoading requests the fragment's next recently-added
 * page, and hideLoading passes this object to ActivityHelpersKt.bindPresenter.
 */
package com.lanrolin.activities.app.main.view;

import com.lanrolin.activities.core.ActivityHelpersKt;
import com.lanrolin.activities.core.LoadingView;

public final class SavedSearchesNavigator implements LoadingView {
    public final MainFragment fragment;

    @Override
    public final void showLoading() {
        this.fragment.loadNextRecentlyAddedPage();
    }

    @Override
    public void hideLoading() {
        ActivityHelpersKt.bindPresenter(this);
    }

    public SavedSearchesNavigator(MainFragment fragment) {
        this.fragment = fragment;
    }
}
