/*
 * Builds ShortlistPresenter instances for Dagger from ten javax.inject providers, one for each
 * constructor argument. create wraps the providers in a factory. Each get() call asks every
 * provider for a value and hands the values to newInstance. newInstance calls the presenter's
 * protected constructor directly, which works because both classes share a package. The argument
 * order in all three methods must match the constructor: view, ApiClient, Gson, AppPreferences,
 * SharedPreferences, SearchData, User, then the local, sent and deleted lists.
 */
package com.lanrolin.activities.app.buy.contract;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ShortlistPresenterFactory implements Factory<ShortlistPresenter> {
    private final Provider<BuyFragmentView> viewProvider;
    private final Provider<ApiClient> accessProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> storeProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<SearchData> searchDataProvider;
    private final Provider<User> userSessionProvider;
    /**
     * The three list providers share one type, so only their position tells them apart; in order
     * they feed the presenter's localShortlist, sentShortlist and deletedShortlist arguments.
     */
    private final Provider<List<MotorsVehicle>> localShortlistProvider;
    private final Provider<List<MotorsVehicle>> sentShortlistProvider;
    private final Provider<List<MotorsVehicle>> deletedShortlistProvider;


    public ShortlistPresenterFactory(
            Provider<BuyFragmentView> viewProvider,
            Provider<ApiClient> accessProvider,
            Provider<Gson> gsonProvider,
            Provider<AppPreferences> storeProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<SearchData> searchDataProvider,
            Provider<User> userSessionProvider,
            Provider<List<MotorsVehicle>> localShortlistProvider,
            Provider<List<MotorsVehicle>> sentShortlistProvider,
            Provider<List<MotorsVehicle>> deletedShortlistProvider) {

        this.viewProvider = viewProvider;
        this.accessProvider = accessProvider;
        this.gsonProvider = gsonProvider;
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
        this.searchDataProvider = searchDataProvider;
        this.userSessionProvider = userSessionProvider;
        this.localShortlistProvider = localShortlistProvider;

        this.sentShortlistProvider = sentShortlistProvider;

        this.deletedShortlistProvider = deletedShortlistProvider;
    }

    /**
     * Builds a new presenter on each call; whether the injected objects are shared between
     * presenters depends on what each provider returns.
     */
    @Override
    public ShortlistPresenter get() {
        return newInstance(viewProvider.get(),
                accessProvider.get(),
                gsonProvider.get(),
                storeProvider.get(),
                preferencesProvider.get(),
                searchDataProvider.get(),
                userSessionProvider.get(),
                localShortlistProvider.get(),
                sentShortlistProvider.get(),
                deletedShortlistProvider.get()
        );
    }

    /**
     * Static entry point that only stores the providers; nothing is resolved until get() runs.
     */
    public static ShortlistPresenterFactory create(
            Provider<BuyFragmentView> viewProvider,
            Provider<ApiClient> accessProvider,
            Provider<Gson> gsonProvider,
            javax.inject.Provider<AppPreferences> storeProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<SearchData> searchDataProvider,
            javax.inject.Provider<User> user,
            javax.inject.Provider<List<MotorsVehicle>> localShortlistProvider,
            javax.inject.Provider<List<MotorsVehicle>> sentShortlistProvider,
            javax.inject.Provider<List<MotorsVehicle>> deletedShortlistProvider) {

        return new ShortlistPresenterFactory(
                viewProvider,
                accessProvider,
                gsonProvider,
                storeProvider,
                preferencesProvider,
                searchDataProvider,
                user,
                localShortlistProvider,
                sentShortlistProvider,
                deletedShortlistProvider
        );
    }

    /**
     * Passes the values to the constructor in the same order. Swapping the three lists here would
     * not fail to compile, because they share a type, but it would mix up which list the presenter
     * treats as local, sent or deleted.
     */
    public static ShortlistPresenter newInstance(BuyFragmentView view,
                                    ApiClient apiClient,
                                    Gson gson,
                                                 AppPreferences shortlistStore,
                                    SharedPreferences preferences,
                                    SearchData data,
                                    User user,
                                                 List<MotorsVehicle> localShortlist,
                                                 List<MotorsVehicle> sentShortlist,
                                                 List<MotorsVehicle> deletedShortlist) {
        return new ShortlistPresenter(
                view,
                apiClient,
                gson,
                shortlistStore,
                preferences,
                data,
                user,
                localShortlist,
                sentShortlist,
                deletedShortlist
        );
    }
}
