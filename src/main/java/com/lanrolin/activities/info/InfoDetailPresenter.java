/*
 * Dagger Android injector for InfoWebPageFragment, with the nested Factory Dagger uses to create
 * it.
 */
package com.lanrolin.activities.info;

import com.lanrolin.activities.app.info.view.InfoWebPageFragment;

public interface InfoDetailPresenter extends dagger.android.AndroidInjector<InfoWebPageFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<InfoWebPageFragment> {
    }
}
