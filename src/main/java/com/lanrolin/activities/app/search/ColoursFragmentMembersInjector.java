/*
 * Stores the given SearchFilterView in ColoursFragment's filterPresenter field, and passes a null
 * presenter through unchanged.
 */
package com.lanrolin.activities.app.search;

import com.lanrolin.activities.app.search.presenter.SearchFilterView;

public final class ColoursFragmentMembersInjector {

  public static void injectMember(ColoursFragment fragment, SearchFilterView presenter) {
    fragment.filterPresenter = presenter;
  }
}
