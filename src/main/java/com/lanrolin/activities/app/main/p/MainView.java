/*
 * View contract for MainPresenter; resetSearch calls resetView last.
 */
package com.lanrolin.activities.app.main.p;

import com.lanrolin.activities.core.v2.BaseView;

public interface MainView extends BaseView {
    void resetView();
}
