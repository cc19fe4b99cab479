package com.lanrolin.activities.info;

import com.lanrolin.activities.app.info.view.InfoWebPageFragment;

/**
 * Typed on InfoWebPageFragment. The nested Factory is typed on the same fragment.
 */
public interface InfoDetailPresenter extends h.a.b<InfoWebPageFragment> {
    interface Factory extends h.a.b.a<InfoWebPageFragment> {
    }
}
