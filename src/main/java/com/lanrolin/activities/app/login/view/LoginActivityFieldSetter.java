package com.lanrolin.activities.app.login.view;

import com.lanrolin.activities.register.presenter.LoginPresenter;

/**
 * Assigns the given LoginPresenter to LoginActivity's sessionManager field, with no null check.
 */
public final class LoginActivityFieldSetter {

    public static void setUser(LoginActivity instance, LoginPresenter object) {

        instance.sessionManager = object;
    }
}
