/*
 * Assigns the given SearchListView, not a filter presenter, to SearchFragment's presenter field,
 * overwriting it on each call.
 */
package com.lanrolin.activities.app.search;

import com.lanrolin.activities.app.search.presenter.SearchListView;

public final class SearchFragmentMembersInjector {

  public static void injectMember(SearchFragment fragment, SearchListView presenter) {
    fragment.presenter = presenter;
  }
}
