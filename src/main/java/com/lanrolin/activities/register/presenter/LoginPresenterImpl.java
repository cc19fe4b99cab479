/*
 * Presenter for the login view that keeps no state of its own. Both operations delegate to the
 * intro-shown flag in the injected AppPreferences.
 */
package com.lanrolin.activities.register.presenter;

import com.lanrolin.activities.app.login.view.LoginViewMarker;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Inject;

public class LoginPresenterImpl extends BasePresenter<LoginViewMarker> implements LoginPresenter {

    private AppPreferences session;

    @Inject
    protected LoginPresenterImpl(LoginViewMarker view, AppPreferences session) {
        super(view);
        this.session = session;
    }

    @Override
    public void clearSession() {
        session.markIntroShown();
    }

    @Override
    public boolean isSessionActive() {
        return session.isIntroShown();
    }
}
