/*
 * Callbacks the account presenter calls on its screen, in addition to those inherited from
 * BaseView.
 */
package com.lanrolin.activities.app.settings.presenter;

import com.lanrolin.activities.core.v2.BaseView;

public interface AccountView extends BaseView {

    void refreshUserView();

    void showChangePassword();

    void onDataCleared();

    void updateUser();
}
