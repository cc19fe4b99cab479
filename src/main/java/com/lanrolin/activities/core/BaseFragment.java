package com.lanrolin.activities.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.app.search.presenter.Refreshable;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;

import java.util.List;

/**
 * Base of the search form and its filter pages. The page that opened a filter page hands itself
 * in as the callback, and the filter page calls callback.refresh() after a change so the opener
 * updates its summary.
 */
public abstract class BaseFragment extends MotorsBaseFragment {

    protected Refreshable callback;
    protected String screenName;

    public void setCallback2(Refreshable callback) {
        this.callback = callback;
    }

    /**
     * Resets this page's filters. refresh2 and resetFilters are the same hook under two names:
     * each page overrides one of them, and the other one reaches it.
     */
    public void refresh2() {
        resetFilters();
    }

    public void resetFilters() {
        refresh2();
    }

    /**
     * Back on a filter page returns to the page below it on its back stack.
     */
    public void clickBack() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onShown();
    }

    public void showFragment(FragmentManager fragmentManager) {
    }

    /**
     * Called once the page's view is made, so the page can load its counts. onShown and
     * showLoading are the same hook under two names: each page overrides one of them, and
     * onShown reaches showLoading.
     */
    public void onShown() {
        showLoading();
    }

    public void showLoading() {
    }

    public void showResults(List<ChoiceItem> choices) {
    }
}
