/*
 * Presenter for the saved-search list. loadSavedSearches fetches the list, shows it and stores it
 * in the shared FullDetail cache. deleteSavedSearch and renameSavedSearch then address that list
 * by row position and report each outcome to the view row by row. Each request first checks the
 * network and, without it, shows a connection message instead. The list survives recreation
 * through matching Bundle keys in onSaveState and onCreate.
 */
package com.lanrolin.activities.app.saved.presenter;

import android.os.Bundle;

import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.ResultObserver;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SavedSearchPresenterImpl extends BasePresenter<SavedSearchView> implements SavedSearchPresenter {


    /**
     * Tracks only the latest list request, so a new loadSavedSearches call can dispose a load that
     * is still in flight.
     */
    private io.reactivex.disposables.Disposable disposable;

    private ApiClient searchApi;
    private FullDetail savedSearchCache;
    private SavedSearchView view;

    /**
     * Three SearchData instances bound by name. searchData is the active search, and
     * applySearchData copies the previous active search into carSearchData or canSearchData
     * depending on vehicle type.
     */
    private SearchData searchData, carSearchData, canSearchData;

    private List<SavedSearch> savedSearches;

    @Inject
    protected SavedSearchPresenterImpl(SavedSearchView view,
                                       ApiClient searchApi,
                          FullDetail savedSearchCache,
                          @Named("Data") SearchData searchData,
                          @Named("car_sd") SearchData carSearchData,
                          @Named("can_sd") SearchData canSearchData) {
        super(view);
        this.searchApi = searchApi;
        this.savedSearchCache = savedSearchCache;
        this.view = view;

        this.searchData = searchData;
        this.carSearchData = carSearchData;
        this.canSearchData = canSearchData;
    }

    @Override
    public void loadSavedSearches() {
        if (searchApi.isNetworkAvailable()) {
            // Disposing the previous request first keeps an older response from overwriting the
            // view after a newer load has started.
            if (disposable != null) disposable.dispose();

            Single<MotorsResponse<List<SavedSearch>>> observable = null;

            observable = searchApi.getSavedSearches();

            ResultObserver<MotorsResponse<List<SavedSearch>>> observer = new ResultObserver<MotorsResponse<List<SavedSearch>>>() {
                @Override
                protected void onSuccess(MotorsResponse<List<SavedSearch>> models) {
                    // Only a valid response with non-null data changes the list; anything else
                    // leaves the view and the cache as they were.
                    if (models.isValid() && models.getData() != null) {
                        savedSearches = models.getData();
                        view.setSavedSearches(savedSearches);

                        // deleteSavedSearch looks positions up in this cache, so it must receive the
                        // same list the view shows.
                        savedSearchCache.setSavedSearches(models.getData());
                    }
                }

                @Override
                protected void handleError(Throwable e, String friendlyMessage)
                {
                    if (friendlyMessage != null) {
                        view.showMessage(friendlyMessage);
                    }
                    // On failure the presenter's list is cleared and the view is handed null, the
                    // same as when there is no network.
                    savedSearches = null;
                    view.setSavedSearches(null);
                }

                @Override
                protected void onResultCode(int code)
                {
                    super.onResultCode(code);
                    // Code 102 additionally opens the error dialog, after the inherited handling
                    // has run.
                    if (code == 102) {
                        view.showErrorDialog();
                    }
                }

            };
            observable.subscribeWith(observer);
            disposables.add(disposable = observer);

        } else {
            view.showMessage("Please check your connection and try again");
            view.setSavedSearches(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle means there is nothing to restore. Otherwise the list is rebuilt from
        // count and data_0 to data_{count-1}, and a missing count reads as 0, which gives an empty
        // list.
        if (savedInstanceState != null) {
            List<SavedSearch> searches = new ArrayList<>();
            int count = savedInstanceState.getInt("count");
            for (int i = 0; i < count; i++) {
                searches.add(savedInstanceState.getParcelable("data_" + i));
            }
            view.setSavedSearches(searches);
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        // For three searches this writes count 3 plus data_0, data_1 and data_2; a null list
        // writes no count.
        if (savedInstanceState != null) {
            savedInstanceState.putIntArray("positions", view.getPositions());
            savedInstanceState.putInt("TOP", view.getScrollTop());
            List<SavedSearch> savedSearches = view.getSavedSearches();
            if (savedSearches != null) {
                savedInstanceState.putInt("count", savedSearches.size());
                int i = 0;
                for (SavedSearch r : savedSearches) {
                    savedInstanceState.putParcelable("data_" + (i++), r);
                }
            }
        }
    }

    @Override
    public void applySearchData(SearchData data) {
        data.setSavedSearch(true);

        // The current active search is copied into a backup before it is overwritten: UsedCars
        // goes to carSearchData and any other type to canSearchData. Reversing the two copyFrom
        // calls would store the new data in the backup instead of the old.
        SearchData copy = searchData.getType() == VehicleType.UsedCars.getId() ? carSearchData : canSearchData;
        copy.copyFrom(searchData);
        searchData.copyFrom(data);
    }

    @Override
    public void deleteSavedSearch(int position)
    {
        if (searchApi.isNetworkAvailable()) {
            // Position indexes the list cached by the last successful load; an out-of-range
            // position throws from List.get before any request is sent.
            long searchId = savedSearchCache.getSavedSearches().get(position).getId();

            Single<MotorsResponse<FullDetail>> observable = null;

            // The request is made with the row's id, and the row is enabled only when the response
            // is valid.
            observable = searchApi.getAccountRequests(searchId);

            ResultObserver<MotorsResponse<FullDetail>> observer = new ResultObserver<MotorsResponse<FullDetail>>()
                    {
                        @Override
                        protected void onSuccess(MotorsResponse<FullDetail> models)
                        {
                            view.setItemEnabled(position, models.isValid());
                        }

                        @Override
                        protected void handleError(Throwable e, String friendlyMessage)
                        {
                            // A null friendly message falls back to the generic connection text,
                            // and the row is disabled.
                            view.showMessage(friendlyMessage == null ? "Please check your connection and try again" : friendlyMessage);
                            view.setItemEnabled(position, false);
                        }
                    };
            observable.subscribeWith(observer);
            disposables.add(observer);

        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    @Override
    public void renameSavedSearch(int position, SavedSearch search) {
        if (searchApi.isNetworkAvailable()) {

            // Sends the whole SavedSearch with its new name; the row shows that name only after
            // the server accepts it.
            Single<MotorsResponse<Object>> observable = searchApi.saveSearch(search);
            ResultObserver<MotorsResponse<Object>> observer = new ResultObserver<MotorsResponse<Object>>()
                    {
                        @Override
                        protected void onSuccess(MotorsResponse<Object> models)
                        {
                            view.setItemName(position, search.getName());
                        }

                        @Override
                        protected void handleError(Throwable e, String friendlyMessage)
                        {
                            // Null is passed as the name on failure, here and also when there is
                            // no network.
                            view.setItemName(position, null);
                            view.showMessage(friendlyMessage == null ? "Please check your connection and try again" : friendlyMessage);
                        }
                    };
            observable.subscribeWith(observer);
            disposables.add(observer);

        } else {
            view.setItemName(position, null);
            view.showMessage("Please check your connection and try again");
        }
    }
}
