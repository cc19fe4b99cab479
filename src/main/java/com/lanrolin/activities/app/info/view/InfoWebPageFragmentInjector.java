/*
 * Assigns a SearchPresenter to the package-visible presenter field of an InfoWebPageFragment from
 * outside that class.
 */
package com.lanrolin.activities.app.info.view;

import com.lanrolin.activities.search.SearchPresenter;

public final class InfoWebPageFragmentInjector {
    public static void setPresenter(InfoWebPageFragment owner, SearchPresenter presenter) {
        owner.presenter = presenter;
    }
}
