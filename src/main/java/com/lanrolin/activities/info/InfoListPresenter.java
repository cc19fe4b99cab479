/*
 * Dagger Android injector for InfoTabsFragment, with its nested Factory.
 */
package com.lanrolin.activities.info;

import com.lanrolin.activities.app.info.view.InfoTabsFragment;

public interface InfoListPresenter extends dagger.android.AndroidInjector<InfoTabsFragment> {

    interface Factory extends dagger.android.AndroidInjector.Factory<InfoTabsFragment> {
    }
}
