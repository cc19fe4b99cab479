/*
 * Creates ShortlistPresenterImpl from twelve providers in the shape Dagger's Factory expects.
 * get() asks each provider for a value and passes them in the constructor's parameter order.
 * Several provider names differ from the presenter fields they feed, so the order of arguments is
 * what ties each value to its role. Three SearchData and three List providers share a type, so
 * swapping any two of them would still compile but mix up searches or lists.
 */
package com.lanrolin.activities.app.shortlist.presenter;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;

import java.util.List;

import javax.inject.Provider;

public final class ShortlistPresenterImpl_Factory implements dagger.internal.Factory<ShortlistPresenterImpl> {
    private final Provider<ShortlistView> viewProvider;

    private final Provider<ApiClient> apiProvider;

    /**
     * Feeds the FullDetail that the presenter stores as shortlistMeta.
     */
    private final Provider<FullDetail> vehicleProvider;

    /**
     * Feeds the AppPreferences that the presenter stores as filterController.
     */
    private final Provider<AppPreferences> navigatorProvider;

    /**
     * Feeds the User that the presenter stores as vehicleCache.
     */
    private final Provider<User> sessionProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * This provider and the next two have the same type and differ only by position: active, car
     * and can search data.
     */
    private final Provider<SearchData> searchDataProvider;

    private final Provider<SearchData> carSearchDataProvider;

    private final Provider<SearchData> canSearchDataProvider;

    /**
     * Local, sent and deleted lists in that order; they also share one type.
     */
    private final Provider<List<MotorsVehicle>> localListProvider;

    private final Provider<List<MotorsVehicle>> sentListProvider;

    private final Provider<List<MotorsVehicle>> deletedListProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public ShortlistPresenterImpl_Factory(Provider<ShortlistView> viewProvider, Provider<ApiClient> apiProvider, Provider<FullDetail> vehicleProvider, Provider<AppPreferences> navigatorProvider, Provider<User> sessionProvider, Provider<Gson> gsonProvider, Provider<SearchData> searchDataProvider, Provider<SearchData> carSearchDataProvider, Provider<SearchData> canSearchDataProvider, Provider<List<MotorsVehicle>> localListProvider, Provider<List<MotorsVehicle>> sentListProvider, Provider<List<MotorsVehicle>> deletedListProvider) {
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
        this.vehicleProvider = vehicleProvider;
        this.navigatorProvider = navigatorProvider;
        this.sessionProvider = sessionProvider;
        this.gsonProvider = gsonProvider;
        this.searchDataProvider = searchDataProvider;
        this.carSearchDataProvider = carSearchDataProvider;
        this.canSearchDataProvider = canSearchDataProvider;
        this.localListProvider = localListProvider;
        this.sentListProvider = sentListProvider;
        this.deletedListProvider = deletedListProvider;
    }

    @Override
    public ShortlistPresenterImpl get() {
        // Each call asks every provider once. Whether the results are new or shared objects
        // depends on how each provider is bound.
        return newInstance(viewProvider.get(), apiProvider.get(), vehicleProvider.get(), navigatorProvider.get(), sessionProvider.get(), gsonProvider.get(), searchDataProvider.get(), carSearchDataProvider.get(), canSearchDataProvider.get(), localListProvider.get(), sentListProvider.get(), deletedListProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static ShortlistPresenterImpl_Factory create(Provider<ShortlistView> viewProvider, Provider<ApiClient> apiProvider, Provider<FullDetail> vehicleProvider, Provider<AppPreferences> navigatorProvider, Provider<User> sessionProvider, Provider<Gson> gsonProvider, Provider<SearchData> searchDataProvider, Provider<SearchData> carSearchDataProvider, Provider<SearchData> canSearchDataProvider, Provider<List<MotorsVehicle>> localListProvider, Provider<List<MotorsVehicle>> sentListProvider, Provider<List<MotorsVehicle>> deletedListProvider) {
        return new ShortlistPresenterImpl_Factory(viewProvider, apiProvider, vehicleProvider, navigatorProvider, sessionProvider, gsonProvider, searchDataProvider, carSearchDataProvider, canSearchDataProvider, localListProvider, sentListProvider, deletedListProvider);
    }

    /**
     * Skips the providers. Its parameter named vehicleCache receives the FullDetail that becomes
     * shortlistMeta, and session becomes the presenter's vehicleCache.
     */
    public static ShortlistPresenterImpl newInstance(ShortlistView view, ApiClient api, FullDetail vehicleCache, AppPreferences filterController, User session, Gson gson, SearchData searchData, SearchData carSearchData, SearchData canSearchData, List<MotorsVehicle> localList, List<MotorsVehicle> sentList, List<MotorsVehicle> deletedList) {
        return new ShortlistPresenterImpl(view, api, vehicleCache, filterController, session, gson, searchData, carSearchData, canSearchData, localList, sentList, deletedList);
    }
}
