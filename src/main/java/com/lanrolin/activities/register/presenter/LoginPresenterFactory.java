/*
 * Builds LoginPresenterImpl instances for dependency injection. On each call, get pulls a view and
 * an AppPreferences from the held providers and passes them to the constructor through
 * newInstance.
 */
package com.lanrolin.activities.register.presenter;

import com.lanrolin.activities.app.login.view.LoginViewMarker;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenterImpl> {
    private final Provider<LoginViewMarker> viewProvider;

    private final Provider<AppPreferences> sessionProvider;

    public LoginPresenterFactory(
            Provider<LoginViewMarker> viewProvider, Provider<AppPreferences> sessionProvider) {
        this.viewProvider = viewProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public LoginPresenterImpl get() {
        // Both providers are asked again on every call, so whether instances are shared depends
        // only on how those providers are scoped.
        return newInstance(viewProvider.get(), sessionProvider.get());
    }

    public static LoginPresenterFactory create(
            Provider<LoginViewMarker> viewProvider, Provider<AppPreferences> sessionProvider) {
        return new LoginPresenterFactory(viewProvider, sessionProvider);
    }

    /**
     * Lets callers that already hold the dependencies skip the providers. It can reach the
     * protected constructor because it is in the same package.
     */
    public static LoginPresenterImpl newInstance(LoginViewMarker view, AppPreferences session) {
        return new LoginPresenterImpl(view, session);
    }
}
