package com.lanrolin.activities.app.login.view;

import com.lanrolin.activities.core.v2.BaseView;

/**
 * Login screen contract: loading state, login and register sections, entered credentials and
 * navigation.
 */
public interface LoginView extends BaseView {
    void showLoginSection();

    String getEmail();

    String getPassword();

    void setEmail(String s);

    void navigateToMain();

    void showRegisterSection();

    void setPassword(String s);

    void hideLoading();
}
