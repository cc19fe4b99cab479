/*
 * View driven by the search form presenter; showMessage(null) clears the shown message.
 */
package com.lanrolin.activities.app.search.presenter;

public interface SearchFormView extends SearchResultsView {

    void showMessage(String message);

    void setTab(int tab);

    void showFragment(androidx.fragment.app.FragmentManager fragment);
}
