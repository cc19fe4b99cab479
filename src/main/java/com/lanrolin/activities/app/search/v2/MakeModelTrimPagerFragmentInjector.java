/*
 * Sets the fragment's package-private searchComponent field directly from the given value.
 */
package com.lanrolin.activities.app.search.v2;

import com.lanrolin.activities.app.search.presenter.SearchFilterView;

public final class MakeModelTrimPagerFragmentInjector {
    public static void inject(MakeModelTrimPagerFragment target, SearchFilterView searchComponent) {
        target.searchComponent = searchComponent;
    }
}
