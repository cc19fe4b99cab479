/*
 * Hands SearchActivity its SearchStateView by assigning it to the searchPresenter field, replacing
 * any earlier presenter.
 */
package com.lanrolin.activities.app.search;

import com.lanrolin.activities.app.search.presenter.SearchStateView;

public final class SearchActivityMembersInjector {

  public static void injectMember(SearchActivity activity, SearchStateView searchPresenter) {
    activity.searchPresenter = searchPresenter;
  }
}
