package com.lanrolin.activities.app.login.view;

import com.lanrolin.activities.core.v2.BaseView;

/**
 * Login screen contract: loading state, entered credentials, messages, clearing fields and
 * navigation.
 */
public interface LoginView extends BaseView {
    void showLoading();

    String getEmail();

    String getPassword();

    void showMessage2(String s);

    void navigateToMain();

    void clearFields();

    void showLoginError(String s);

    void hideLoading();
}
