/*
 * Creates RegisterPresenterImpl objects for dependency injection from seven providers: LoginView,
 * ApiClient, AppPreferences, FullDetail, User, Gson and SearchData. get resolves each provider on
 * every call and passes the values to newInstance, which forwards them to the public constructor
 * in the same order.
 */
package com.lanrolin.activities.register.presenter;

import com.google.gson.Gson;
import com.lanrolin.activities.app.login.view.LoginView;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RegisterPresenterFactory implements Factory<RegisterPresenterImpl> {
    /**
     * Each field holds the provider for one constructor dependency and is read only by get.
     */
    private final Provider<LoginView> viewProvider;

    private final Provider<ApiClient> accountProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<FullDetail> repositoryProvider;

    private final Provider<User> userDetailsProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<SearchData> searchDataProvider;

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public RegisterPresenterFactory(
            Provider<LoginView> viewProvider,
            Provider<ApiClient> accountProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<FullDetail> repositoryProvider,
            Provider<User> userDetailsProvider,
            Provider<Gson> gsonProvider,
            Provider<SearchData> searchDataProvider) {
        this.viewProvider = viewProvider;
        this.accountProvider = accountProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.userDetailsProvider = userDetailsProvider;
        this.gsonProvider = gsonProvider;
        this.searchDataProvider = searchDataProvider;
    }

    @Override
    public RegisterPresenterImpl get() {
        // Argument order follows the constructor: view, API client, session, repository, User,
        // Gson, SearchData. Each type is distinct, so a wrong order is a compile error rather than
        // a silent swap.
        return newInstance(
                viewProvider.get(),
                accountProvider.get(),
                sessionProvider.get(),
                repositoryProvider.get(),
                userDetailsProvider.get(),
                gsonProvider.get(),
                searchDataProvider.get());
    }

    /**
     * Static counterpart to the constructor. A null provider is accepted here and only fails at
     * the first get.
     */
    public static RegisterPresenterFactory create(
            Provider<LoginView> viewProvider,
            Provider<ApiClient> accountProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<FullDetail> repositoryProvider,
            Provider<User> userDetailsProvider,
            Provider<Gson> gsonProvider,
            Provider<SearchData> searchDataProvider) {
        return new RegisterPresenterFactory(
                viewProvider,
                accountProvider,
                sessionProvider,
                repositoryProvider,
                userDetailsProvider,
                gsonProvider,
                searchDataProvider);
    }

    public static RegisterPresenterImpl newInstance(
            LoginView view,
            ApiClient accountManager,
            AppPreferences userSession,
            FullDetail userRepository,
            User userDetails,
            Gson gson,
            SearchData searchData) {
        return new RegisterPresenterImpl(
                view, accountManager, userSession, userRepository, userDetails, gson, searchData);
    }
}
