/*
 * Puts the given SearchFilterView into MakeFragment's presenter field, replacing any previous
 * value without validation.
 */
package com.lanrolin.activities.app.search;

import com.lanrolin.activities.app.search.presenter.SearchFilterView;

public final class MakeFragmentMembersInjector {

  public static void injectMember(MakeFragment fragment, SearchFilterView presenter) {
    fragment.presenter = presenter;
  }
}
