package com.lanrolin.activities.app.login.view;

import com.lanrolin.activities.register.presenter.RegisterPresenter;

/**
 * Stores the given RegisterPresenter in LoginFragment.presenter as is; a null is stored unchanged.
 */
public final class LoginFragmentFieldSetter {

    public static void setFragmentCallback(LoginFragment instance, RegisterPresenter object) {

        instance.presenter = object;
    }
}
