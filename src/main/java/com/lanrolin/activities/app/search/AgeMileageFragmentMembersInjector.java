/*
 * Copies the supplied SearchFilterView into AgeMileageFragment's presenter field, and a null
 * argument is stored as is.
 */
package com.lanrolin.activities.app.search;

import com.lanrolin.activities.app.search.presenter.SearchFilterView;

public final class AgeMileageFragmentMembersInjector {

  public static void injectMember(AgeMileageFragment fragment, SearchFilterView presenter) {
    fragment.presenter = presenter;
  }
}
