/*
 * Sets KeywordFragment's presenter field to the supplied SearchFilterView, overwriting any
 * presenter that was set earlier.
 */
package com.lanrolin.activities.app.search;

import com.lanrolin.activities.app.search.presenter.SearchFilterView;

public final class KeywordFragmentMembersInjector {

  public static void injectMember(KeywordFragment fragment, SearchFilterView presenter) {
    fragment.presenter = presenter;
  }
}
