/*
 * Adapts MainFragment to the LoadingView interface: showLoading asks the fragment to load its next
 * reduced-vehicles page, and hideLoading passes this object to ActivityHelpersKt.bindPresenter.
 */
package com.lanrolin.activities.app.main.view;

import com.lanrolin.activities.core.ActivityHelpersKt;
import com.lanrolin.activities.core.LoadingView;

public final class RecentSearchesNavigator implements LoadingView {
    public final MainFragment fragment;

    @Override
    public final void showLoading() {
        this.fragment.loadNextReducedPage();
    }

    @Override
    public void hideLoading() {
        ActivityHelpersKt.bindPresenter(this);
    }


    public RecentSearchesNavigator(MainFragment fragment) {
        this.fragment = fragment;
    }
}
