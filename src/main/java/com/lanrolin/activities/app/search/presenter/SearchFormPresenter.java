/*
 * Drives the search form: most view queries are answered straight from flags on the shared
 * SearchData, and the rest of the work is loading search facets. setFilterVisible either fetches
 * facets from the ApiClient or reuses those already cached in AppPreferences. In both cases the
 * raw JSON goes into the cache first, and applyResponse then reads it back, parses it into
 * ChoiceItems for the view and publishes the total count on RxBus. setLabel swaps in a new
 * postcode and forces a fetch, and a failed fetch puts the previous postcode back. lastFragment
 * and postcodeChanged survive recreation through onSaveState and onCreate.
 */
package com.lanrolin.activities.app.search.presenter;

import android.os.Bundle;

import com.example.nasimxon.components.utils.ChangeSearchDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.SearchResponseParser;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFormPresenter extends BasePresenter<SearchFormView> implements SearchListView {

    private SearchFormView view;
    private SearchData searchData;

    private ApiClient network;
    private AppPreferences cache;
    private SearchResponseParser parser;

    @Inject
    protected SearchFormPresenter(SearchFormView view, ApiClient network, @Named("Data") SearchData data, AppPreferences cache, final SearchResponseParser parser) {
        super(view);
        this.view = view;
        this.network = network;
        this.searchData = data;
        this.cache = cache;
        this.parser = parser;
        // Seeded from the injected data so that a failed fetch with visible true has a postcode to
        // roll back to even before setLabel has run.
        this.postcode = data.getPostCode();

    }

    /**
     * -1 is the default when nothing has been restored; it is written and read only through the
     * Bundle key LASTFRAGMENTNAME.
     */
    private int lastFragment = -1;
    private boolean postcodeChanged;
    private String postcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A null bundle means a first creation, so the defaults set on the field declarations
        // stay.
        if (savedInstanceState != null) {
            lastFragment = savedInstanceState.getInt("LASTFRAGMENTNAME", -1);
            postcodeChanged = savedInstanceState.getBoolean("IS_POSTCODE_CHANGED", false);
        }
    }

    /**
     * The boolean queries below each delegate to one SearchData check, so their answers change as
     * soon as SearchData changes.
     */
    @Override
    public boolean isCarsSelected() {
        return searchData.hasHistoryExclusions();
    }

    @Override
    public boolean isCanSelected() {
        return searchData.hasFuelTypes();
    }

    @Override
    public boolean isLoadingState() {
        return searchData.hasColours();
    }

    @Override
    public boolean hasMakes() {
        return searchData.hasKeywords();
    }

    @Override
    public boolean isExpanded() {
        return searchData.hasSoldOrAdvertFilter();
    }

    @Override
    public boolean isSaveEnabled() {
        return searchData.hasBatteryRange();
    }

    @Override
    public void setViewMode(int mode) {
        searchData.setDistance(mode);
    }

    @Override
    public boolean isRefreshing() {
        return searchData.hasVehicleFilter();
    }

    @Override
    public boolean isVisible() {
        return searchData.getDistance() != null;
    }

    @Override
    public boolean hasError() {
        return searchData.hasSeats();
    }

    @Override
    public boolean isEmpty2() {
        return searchData.hasTowingFilter();
    }

    @Override
    public String getTitle() {
        return searchData.getPostCode();
    }

    @Override
    public boolean hasPaging() {
        return searchData.hasEngineSize();
    }

    @Override
    public boolean isBusy() {
        return searchData.hasTransmissions();
    }

    @Override
    public Integer getCurrentPage() {
        return searchData.getType();
    }

    @Override
    public boolean hasCache() {
        return searchData.hasBodyStyles();
    }

    @Override
    public boolean hasSelection() {
        // Requires non-blank text, so a postcode of "  " counts as no selection.
        return searchData.getPostCode() != null && !searchData.getPostCode().trim().isEmpty();
    }

    @Override
    public Integer getSelectedTab() {
        return searchData.getDistance();
    }

    @Override
    public boolean isDirty() {
        return searchData.hasMakes();
    }

    @Override
    public void onSaveState(Bundle outState) {
        if (outState != null) {
            outState.putInt("LASTFRAGMENTNAME", lastFragment);
            outState.putBoolean("IS_POSTCODE_CHANGED", postcodeChanged);
        }
    }

    @Override
    public boolean isOnline() {
        return searchData.hasSafetyRatings();
    }

    @Override
    public boolean isSorted() {
        return searchData.hasDoors();
    }

    @Override
    public void openFilters() {
        // Setting the change flag forces the next setFilterVisible to refetch instead of reusing
        // cached facets.
        searchData.setChange(true);
        searchData.reset();
    }

    @Override
    public boolean isRefreshEnabled() {
        return searchData.hasCostTaxFilter();
    }

    @Override
    public boolean isFavourite() {
        return searchData.hasAgeOrMileage();
    }

    @Override
    public void setFilterVisible(boolean visible) {
        // With no network only the message is shown, even when cached facets exist.
        if (network.isNetworkAvailable()) {
            view.showProgress();
            // Refetches on a postcode change (visible), on changed search data or when nothing is
            // cached; otherwise it falls through to the cached facets.
            if (visible || searchData.isChange() || cache.getFacets().isEmpty()) {
                io.reactivex.observers.DisposableSingleObserver<ResponseBody> observer = new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
                    // called with the response body on success
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        view.hideProgress();
                        // The body is cached before it is applied because applyResponse reads only
                        // from the cache; any failure here goes to onError, which shows the
                        // connection message.
                        try {
                            String response = responseBody.string();
                            cache.saveFacets(response);
                            applyResponse(visible);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.showMessage("Please check your connection and try again");
                        // Only a fetch started by setLabel passes visible true, so only that case
                        // restores the postcode held before the change.
                        if (visible) {
                            searchData.setPostCode(postcode);
                        }
                    }
                };
                Single<ResponseBody> observable = network.getSearchFacets();
                observable.subscribeWith(observer);
                // Registering the observer with the inherited disposables ties the request's
                // lifetime to the presenter's.
                disposables.add(observer);
            } else {
                // Passing false keeps the "unable to locate your postcode" message from showing
                // for cached data.
                applyResponse(false);
                view.hideProgress();
            }
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Parses the cached facets JSON; a "Data" object means results, and its absence means a
     * validity check via IsValid. The change flag is cleared only after a successful parse, so any
     * other outcome leaves or sets it true and the next setFilterVisible refetches.
     */
    private void applyResponse(boolean visible) {
        try {
            JSONObject root = new JSONObject(cache.getFacets());
            if (root.opt("Data") != null) {
                List<ChoiceItem> filters = parser.parseFacets(root, null);

                if (filters == null) {
                    return;
                }

                searchData.setChange(false);
                JSONObject data = root.getJSONObject("Data");
                int count = data.getInt("TotalCount");
                RxBus.publish(8, new ChangeSearchDataEvent(count));
                view.showResults(filters);

                // Only a postcode-triggered load with TotalCount 0 shows the postcode error; e.g.
                // count 0 with visible false just clears the message.
                if (count != 0 || !visible) {
                    view.showMessage(null);
                } else {
                    view.showMessage("We have been unable to locate your postcode, please try again with another postcode.");
                }
            } else {
                // getBoolean throws when IsValid is missing, and the catch below then marks the
                // data as changed.
                boolean valid = root.getBoolean("IsValid");
                if (!valid) {
                    searchData.reset();
                    searchData.setChange(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            searchData.setChange(true);
        }
    }

    @Override
    public void setLabel(String label) {
        // The old postcode is kept first so that onError can restore it if the fetch started below
        // fails.
        postcode = searchData.getPostCode();
        searchData.setPostCode(label);
        postcodeChanged = true;
        searchData.setPostCodeChanged(true);
        searchData.setChange(true);
        setFilterVisible(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean isPaged() {
        return searchData.hasPriceFilter();
    }

    @Override
    public void notifyChanged() {
        // Persists the current search data through AppPreferences.
        cache.saveSearchData(searchData);
    }
}
