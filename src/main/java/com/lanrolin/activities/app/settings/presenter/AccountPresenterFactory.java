/*
 * Builds AccountPresenterImpl instances for dependency injection by holding one Provider per
 * constructor argument. get() takes a value from each provider and forwards them to newInstance,
 * which calls the presenter constructor with the arguments in the same order. create is a static
 * entry point that only wraps the providers.
 */
package com.lanrolin.activities.app.settings.presenter;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Provider;

/**
 * Each get() call constructs a new presenter; no instance is cached here.
 */
public final class AccountPresenterFactory implements dagger.internal.Factory<AccountPresenterImpl> {
    private final Provider<AccountView> viewProvider;
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<AppPreferences> prefsProvider;
    private final Provider<FullDetail> fullDetailProvider;
    private final Provider<User> userProvider;
    private final Provider<SearchData> searchDataProvider;
    private final Provider<Gson> gsonProvider;

    public AccountPresenterFactory(
            Provider<AccountView> viewProvider,
            Provider<ApiClient> api,
            Provider<AppPreferences> prefsProvider,
            Provider<FullDetail> detailProvider,
            Provider<User> userProvider,
            Provider<SearchData> dataProvider,
            Provider<Gson> gsonProvider) {
        this.viewProvider = viewProvider;
        this.apiClientProvider = api;
        this.prefsProvider = prefsProvider;
        this.fullDetailProvider = detailProvider;
        this.userProvider = userProvider;
        this.searchDataProvider = dataProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Does the same as the constructor; the providers are only stored, so nothing is resolved
     * until get() runs.
     */
    public static AccountPresenterFactory create(
            Provider<AccountView> viewProvider,
            Provider<ApiClient> api,
            Provider<AppPreferences> prefsProvider,
            Provider<FullDetail> detailProvider,
            Provider<User> userProvider,
            Provider<SearchData> dataProvider,
            Provider<Gson> gsonProvider) {
        return new AccountPresenterFactory(viewProvider, api, prefsProvider, detailProvider, userProvider, dataProvider, gsonProvider);
    }

    /**
     * Can call the protected presenter constructor because both classes share a package. Arguments
     * go in the constructor's order: view, API client, preferences, FullDetail, User, SearchData,
     * Gson.
     */
    public static AccountPresenterImpl newInstance(AccountView viewProvider,
                                                   ApiClient api,
                                                   AppPreferences prefsProvider,
                                                   FullDetail detailProvider,
                                                   User userProvider,
                                                   SearchData searchData,
                                                   Gson gsonProvider) {
        return new AccountPresenterImpl(viewProvider, api, prefsProvider, detailProvider, userProvider, searchData, gsonProvider);
    }

    /**
     * Each provider is called once per get(), in parameter order, so seven resolutions yield one
     * presenter.
     */
    @Override
    public AccountPresenterImpl get() {
        return newInstance(viewProvider.get(), apiClientProvider.get(), prefsProvider.get(), fullDetailProvider.get(), userProvider.get(), searchDataProvider.get(), gsonProvider.get());
    }
}
