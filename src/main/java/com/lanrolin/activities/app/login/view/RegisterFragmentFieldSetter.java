package com.lanrolin.activities.app.login.view;

import com.lanrolin.activities.register.presenter.RegisterFormPresenter;

/**
 * Stores the given RegisterFormPresenter in RegisterFragment.presenter as is; a null is stored
 * unchanged.
 */
public final class RegisterFragmentFieldSetter {

    public static void setFragmentPresenter(RegisterFragment instance, RegisterFormPresenter object) {

        instance.presenter = object;
    }
}
