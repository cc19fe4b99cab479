package com.lanrolin.activities.info;

import com.lanrolin.activities.app.info.view.InfoTabsFragment;

/**
 * Typed on InfoTabsFragment. The nested Factory is typed on the same fragment.
 */
public interface InfoListPresenter extends h.a.b<InfoTabsFragment> {

    interface Factory extends h.a.b.a<InfoTabsFragment> {
    }
}
