/*
 * Creates RegisterFormPresenterImpl objects for dependency injection from six providers: the form
 * view, the API client, the current User, the FullDetail repository, AppPreferences and
 * SearchData. get resolves every provider afresh and hands the results to newInstance, which calls
 * the constructor in its declared argument order.
 */
package com.lanrolin.activities.register.presenter;

import com.lanrolin.activities.app.login.view.RegisterFormView;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RegisterFormPresenterFactory implements Factory<RegisterFormPresenterImpl> {
    private final Provider<RegisterFormView> viewProvider;

    private final Provider<ApiClient> accountProvider;

    private final Provider<User> userDetailsProvider;

    private final Provider<FullDetail> repositoryProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<SearchData> searchDataProvider;

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public RegisterFormPresenterFactory(
            Provider<RegisterFormView> viewProvider,
            Provider<ApiClient> accountProvider,
            Provider<User> userDetailsProvider,
            Provider<FullDetail> repositoryProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<SearchData> searchDataProvider) {
        this.viewProvider = viewProvider;
        this.accountProvider = accountProvider;
        this.userDetailsProvider = userDetailsProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.searchDataProvider = searchDataProvider;
    }

    @Override
    public RegisterFormPresenterImpl get() {
        // Arguments follow the constructor's order: view, API client, User, FullDetail,
        // AppPreferences, SearchData. Every type is distinct, so a misordering fails to compile
        // instead of silently swapping values.
        return newInstance(
                viewProvider.get(),
                accountProvider.get(),
                userDetailsProvider.get(),
                repositoryProvider.get(),
                sessionProvider.get(),
                searchDataProvider.get());
    }

    /**
     * Static entry point that wraps the providers in a new factory. Nothing is checked here, so a
     * null provider only fails when get calls it.
     */
    public static RegisterFormPresenterFactory create(
            Provider<RegisterFormView> viewProvider,
            Provider<ApiClient> accountProvider,
            Provider<User> userDetailsProvider,
            Provider<FullDetail> repositoryProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<SearchData> searchDataProvider) {
        return new RegisterFormPresenterFactory(
                viewProvider,
                accountProvider,
                userDetailsProvider,
                repositoryProvider,
                sessionProvider,
                searchDataProvider);
    }

    public static RegisterFormPresenterImpl newInstance(
            RegisterFormView view,
            ApiClient accountManager,
            User userDetails,
            FullDetail userRepository,
            AppPreferences userSession,
            SearchData searchData) {
        return new RegisterFormPresenterImpl(
                view, accountManager, userDetails, userRepository, userSession, searchData);
    }
}
