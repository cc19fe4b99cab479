/*
 * Presents the main screen: it loads the signed-in user's profile, saved searches, shortlist,
 * nearest dealers and two paged vehicle searches through ApiClient, and passes each result to the
 * VehicleListView. Each request is an Rx subscription added to the inherited disposables; most
 * request types also keep their own Disposable field, so a repeated call can end the earlier one
 * first. clearSearchResults is the main entry point and fans out to most loaders, and a result
 * code of 633 from a loader leads through hideLoading back to clearSearchResults with a fresh uid.
 * The live search, its per-type copies and the three shortlist lists are injected objects that
 * this code changes in place. onSaveState and onCreate write and read matching Bundle keys so the
 * screen survives recreation.
 */
package com.lanrolin.activities.app.main.p;

import android.os.Bundle;

import com.example.nasimxon.components.utils.RxBus;
import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.MotorsVehicleWrapperForWishList;
import com.lanrolin.activities.common.net_objects.NearestDealer;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;
import com.lanrolin.activities.util.SearchResponseParser;
import com.lanrolin.activities.util.VehicleJsonUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the base presenter for VehicleListView and the SearchView that callers drive.
 * Callbacks run whenever ApiClient's observables emit and touch the view and the shared fields
 * directly.
 */
public class MainPresenter2 extends BasePresenter<VehicleListView> implements SearchView {
    /**
     * The view given to super, kept here with its concrete type so the view-specific calls need no
     * cast.
     */
    private VehicleListView view3;
    private ApiClient api;
    private List<SavedSearch> savedSearches;
    /**
     * True while the saved-searches or profile request started here has not answered. onSaveState
     * saves it and onCreate reads it back.
     */
    private boolean loading;
    private boolean loadingNearest;
    private FullDetail userData;
    private AppPreferences storage;
    /**
     * The search being edited. isSignedIn only checks whether it holds a non-empty postcode.
     */
    private SearchData currentSearch;
    /**
     * carSearch and canSearch keep the last state of the search for each vehicle type;
     * onCarTypeChanged, openSettings and showSearchData swap it in and out of currentSearch.
     */
    private SearchData carSearch;
    private SearchData canSearch;
    /**
     * One Disposable per request type, so a repeat call can dispose or remove the one still
     * pending before starting a new request.
     */
    private io.reactivex.disposables.Disposable accountDisposable;
    private io.reactivex.disposables.Disposable savedSearchesDisposable;
    private io.reactivex.disposables.Disposable shortlistDisposable;
    private io.reactivex.disposables.Disposable countDisposable;
    private io.reactivex.disposables.Disposable nearestDealersDisposable;
    private io.reactivex.disposables.Disposable locationDisposable;
    private io.reactivex.disposables.Disposable searchDisposable;
    private io.reactivex.disposables.Disposable searchPageDisposable;
    private SearchResponseParser converter;
    private User userSession;
    /**
     * Pending shortlist additions, then the list last confirmed by the server, then pending
     * removals. syncShortlists sends the pending ones and refreshShortlist refills the confirmed
     * list.
     */
    private List<MotorsVehicle> localShortlist;
    private List<MotorsVehicle> sentShortlist;
    private List<MotorsVehicle> deletedShortlist;
    /**
     * Parses the dates in the reduced-price history that clearResults compares, for example
     * "05/03/2021".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Parses voucher dates such as "2021-03-05T14:30", minute precision, in clearResults.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm");

    /**
     * The Named qualifiers tell apart the three SearchData objects and the three shortlist lists,
     * which share a type.
     */
    @Inject
    protected MainPresenter2(VehicleListView view,
                            ApiClient api,
                            FullDetail userData,
                            SearchResponseParser converter,
                            AppPreferences storage,
                            User userSession,
                            @Named("Data") SearchData currentSearch,
                            @Named("car_sd") SearchData carSearch,
                            @Named("can_sd") SearchData canSearch,
                            @Named("localShortlist") List<MotorsVehicle> localShortlist,
                            @Named("sentShortlist") List<MotorsVehicle> sentShortlist,
                            @Named("deletedShortlist") List<MotorsVehicle> deletedShortlist
    ) {
        super(view);
        this.view3 = view;
        this.api = api;
        this.userData = userData;
        this.storage = storage;
        this.currentSearch = currentSearch;
        this.carSearch = carSearch;
        this.canSearch = canSearch;
        this.converter = converter;
        this.userSession = userSession;
        this.localShortlist = localShortlist;
        this.sentShortlist = sentShortlist;
        this.deletedShortlist = deletedShortlist;
    }

    /**
     * Loads the user's saved searches, shows them, and copies them into userData and the
     * saved-search count on userSession.
     */
    public void loadSavedSearches() {
        if (api.isNetworkAvailable()) {
            // Only one saved-searches request runs at a time; a pending one is disposed so its
            // answer cannot overwrite a newer one.
            if (savedSearchesDisposable != null) savedSearchesDisposable.dispose();
            loading = true;
            disposables.add(savedSearchesDisposable = api.getSavedSearches()
                    .subscribeWith(new ResultObserver<MotorsResponse<List<SavedSearch>>>() {
                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            loading = false;
                            if (error != null) view3.showMessage(error);
                            // On failure the cached list is dropped, so a later onSaveState
                            // saves no stale searches.
                            savedSearches = null;
                            view3.showSavedSearches(null);
                        }

                        @Override
                        protected void onResultCode(int code) {
                            loading = false;
                            super.onResultCode(code);
                            // Code 102 shows the error dialog. Code 633 starts hideLoading, which
                            // fetches a new uid and then reloads everything through
                            // clearSearchResults.
                            if (code == 102) {
                                view3.showErrorDialog();
                            } else if (code == 633) {
                                hideLoading();
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<List<SavedSearch>> response) {
                            loading = false;
                            // An invalid response or one without data changes nothing, so the last
                            // list shown stays on screen.
                            if (response.isValid() && response.getData() != null) {
                                savedSearches = response.getData();
                                view3.showSavedSearches(savedSearches);
                                userData.setSavedSearches(response.getData());
                                userSession.setCountSavedSearches(response.getData() != null ? response.getData().size() : 0);
                            }
                        }
                    }));
        } else {
            view3.showMessage("Please check your connection and try again");
            view3.showSavedSearches(null);
        }
    }

    /**
     * Asks the server for a new uid. On success it stores the uid on the session and reruns
     * clearSearchResults so every load repeats under that uid. Errors are ignored.
     */
    @Override
    public void hideLoading() {
        if (api.isNetworkAvailable()) {
            try {
                // Exceptions thrown while building or subscribing to the call are only printed, so
                // the screen stays as it is.
                disposables.add(api.getNewUid()
                        .subscribeWith(new ResultObserver<MotorsResponse<User>>() {
                            @Override
                            protected void handleError(Throwable throwable, String error) {
                            }

                            @Override
                            protected void onSuccess(MotorsResponse<User> response) {
                                userSession.setUid(response.getData().getUid());
                                clearSearchResults();
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view3.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Fetches the user's account details and makes them the current session, saving the full
     * detail to storage.
     */
    public void refreshProfile() {
        if (api.isNetworkAvailable()) {
            // Disposes any profile request still pending before a new one starts.
            if (accountDisposable != null) accountDisposable.dispose();
            loading = true;
            disposables.add(accountDisposable = api.getUserDetails()
                    .subscribeWith(new ResultObserver<MotorsResponse<User>>() {
                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            loading = false;
                            if (error != null) view3.showMessage(error);
                        }

                        @Override
                        protected void onResultCode(int code) {
                            loading = false;
                            super.onResultCode(code);
                            if (code == 102) {
                                view3.showErrorDialog();
                            } else if (code == 633) {
                                hideLoading();
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<User> response) {
                            loading = false;
                            if (response.isValid() && response.getData() != null) {
                                // When the search has no postcode yet, the account's postcode is
                                // set first. isSignedIn depends on it, so the dealer lookup and
                                // refreshShortlist calls after it can pass their signed-in checks.
                                if (!isSignedIn()) {
                                    currentSearch.setPostCode(response.getData().getAddress().getPostcode());

                                    // Starts the nearest-dealer lookup for that postcode and loads
                                    // page 1 of both vehicle searches.
                                    showMessage(currentSearch.getPostCode());
                                    showTab(1);
                                    showResultCount(1);
                                    refreshShortlist();
                                }

                                // copyFrom takes on the server's user. The uid is then set back
                                // from storage, so the stored uid is the one kept.
                                userSession.copyFrom(response.getData());
                                userSession.setUid(storage.getUid());
                                userSession.setSignIn(true);
                                userData.setUserDetails(userSession);
                                storage.saveFullUserDetail(userData);
                            }
                        }
                    }));
        }
    }

    /**
     * Restores what onSaveState wrote; the keys in both methods must match. Each list is stored
     * as a count plus entries with indexed keys, and a missing count reads as 0, so nothing is
     * restored for it.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (savedInstance != null) {
            if (savedInstance.getBundle("RENAME_SAVED_SEARCH") != null)
                view3.restoreState(savedInstance.getBundle("RENAME_SAVED_SEARCH"));

            // getInt returns 0 for a missing key, so when no dealer list was saved nothing is
            // restored and the view is not called.
            int nearestCount = savedInstance.getInt("NEAREST_DEALERS_COUNT");

            if (nearestCount != 0) {
                List<NearestDealer> nearestDealers = new ArrayList<>();
                // Entries are read back by index; a count of 3 reads NEAREST_DEALERS_0 to
                // NEAREST_DEALERS_2.
                for (int i = 0; i < nearestCount; i++)
                    nearestDealers.add((NearestDealer) savedInstance.getSerializable("NEAREST_DEALERS_" + i));
                view3.showNearestDealers(nearestDealers);
            }

            int recentCount = savedInstance.getInt("RECENT_SEARCHES_COUNT");
            if (recentCount != 0) {
                List<MotorsVehicle> motorsVehicles = new ArrayList<>();
                for (int i = 0; i < recentCount; i++)
                    motorsVehicles.add(savedInstance.getParcelable("RECENT_SEARCHES_" + i));
                view3.showVehicles(motorsVehicles);
            }

            // The two vehicle pages are stored as whole lists with page numbers; a missing page
            // number reads as 1.
            ArrayList<MotorsVehicle> list = savedInstance.getParcelableArrayList("REDUCED_VEHICLES");
            if (list != null)
                view3.showVehiclesPage(savedInstance.getParcelableArrayList("REDUCED_VEHICLES"), savedInstance.getInt("REDUCED_VEHICLE_PAGE", 1));
            list = savedInstance.getParcelableArrayList("RECENTLY_ADDED_VEHICLES");

            if (list != null)
                view3.appendVehicles(savedInstance.getParcelableArrayList("RECENTLY_ADDED_VEHICLES"), savedInstance.getInt("RECENTLY_ADDED_VEHICLE_PAGE", 1));

            int seenCount = savedInstance.getInt("SAVED_SEARCHES_COUNT");
            if (seenCount != 0) {
                savedSearches = new ArrayList<>();
                for (int i = 0; i < seenCount; i++)
                    savedSearches.add(savedInstance.getParcelable("SAVED_SEARCHES_" + i));
                view3.showSavedSearches(savedSearches);
            }

            // Restores the two in-flight flags. The requests themselves are not restarted, and
            // only the view calls below follow from the flags.
            loading = savedInstance.getBoolean("IS_LOADING_FULL_DATA", false);
            loadingNearest = savedInstance.getBoolean("IS_LOADING_NEAREST", false);
            if(loadingNearest){
                view3.showNoResults();
            }
            if (loading) view3.hideProgress2();
        }
    }

    /**
     * Shows the recently seen vehicles kept in storage, with no network call.
     */
    @Override
    public void showEmptyState() {
        List<MotorsVehicle> reduced = storage.getRecentlySeen();
        view3.showVehicles(reduced);
    }

    /**
     * Brings the server shortlist in line with local edits: removals go first, then additions,
     * then the list is reloaded. A session check failure skips the server and rebuilds the
     * highlight map from the local list.
     */
    public void syncShortlists() {
        if (isNetworkAvailable()) {
            // pending local shortlist changes are sent to the server before it is reloaded
            if ((localShortlist == null || localShortlist.isEmpty()) && (deletedShortlist == null || deletedShortlist.isEmpty()) || !api.isNetworkAvailable()) {
                if (!isNetworkAvailable()) {
                    clearResults();
                } else {
                    refreshShortlist();
                }
            } else {
                if (api.isNetworkAvailable()) {
                    if (deletedShortlist != null && !deletedShortlist.isEmpty()) {
                        // Vehicle ids are sent as strings, one per pending removal, in list order.
                        String[] carIdsDeleted = new String[deletedShortlist.size()];
                        for (int i = 0; i < deletedShortlist.size(); i++)
                            carIdsDeleted[i] = String.valueOf(deletedShortlist.get(i).getVehicleId());

                        disposables.add(api.removeFromShortList(carIdsDeleted)
                                .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {
                                    @Override
                                    protected void handleError(Throwable throwable, String error) {
                                        // When the request fails the pending deletions and additions
                                        // are kept for the next sync.
                                    }

                                    // Additions are uploaded only after the removals succeed, so
                                    // when the removal fails both pending lists stay for the next
                                    // sync.
                                    @Override
                                    protected void onSuccess(MotorsResponse<Void> response) {
                                        deleteLocalShortlist();
                                        deletedShortlist.clear();
                                    }
                                }));
                    } else {
                        // No removals pending, so the local additions are uploaded right away.
                        deleteLocalShortlist();
                    }
                }
            }
        } else {
            clearResults();
        }
    }

    /**
     * Uploads the ids in localShortlist as additions, then reloads the server shortlist. With an
     * empty or null list it only reloads.
     */
    public void deleteLocalShortlist() {
        if (api.isNetworkAvailable()) {
            if (localShortlist != null && localShortlist.size() > 0) {
                String[] carIds = new String[localShortlist.size()];
                for (int i = 0; i < localShortlist.size(); i++)
                    carIds[i] = String.valueOf(localShortlist.get(i).getVehicleId());
                disposables.add(api.saveToShortList(carIds)
                        .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {
                            @Override
                            protected void handleError(Throwable throwable, String error) {
                                // Reloads after a failure too, so the screen shows what the server
                                // holds either way. localShortlist is only cleared by a successful
                                // reload.
                                refreshShortlist();
                            }

                            @Override
                            protected void onSuccess(MotorsResponse<Void> response) {
                                refreshShortlist();
                            }
                        }));
            } else {
                refreshShortlist();
            }
        }
    }

    /**
     * Loads the server shortlist and makes it the confirmed list, dropping any pending edits, then
     * rebuilds the highlight map.
     */
    public void refreshShortlist() {
        if (api.isNetworkAvailable()) {
            if (shortlistDisposable != null) shortlistDisposable.dispose();
            // Needs both a valid session and a postcode; otherwise nothing is requested and the
            // lists stay as they are.
            if (isNetworkAvailable() && isSignedIn()) {
                disposables.add(shortlistDisposable = api.getWishList()
                        .subscribeWith(new ResultObserver<MotorsResponse<MotorsVehicleWrapperForWishList>>() {
                            @Override
                            protected void handleError(Throwable throwable, String error) {
                            }

                            @Override
                            protected void onSuccess(MotorsResponse<MotorsVehicleWrapperForWishList> response) {
                                if (response.getData() != null) {
                                    // Storage is reset to match the server: the pending keys are
                                    // cleared and the server list is saved as the sent key.
                                    storage.clearShortlistKey();
                                    storage.clearDeletedShortlistKey();
                                    storage.saveSentShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(response.getData().getSavedVehicles()));
                                    // The injected lists are cleared and refilled in place, so the
                                    // shared instances hold the new contents.
                                    localShortlist.clear();
                                    deletedShortlist.clear();
                                    sentShortlist.clear();
                                    sentShortlist.addAll(response.getData().getSavedVehicles());
                                    // The view receives the number of shortlisted vehicles from
                                    // the server.
                                    view3.setResultPage(response.getData().getSavedVehicles().size());
                                }
                                // Runs even when the response has no data, so the map is rebuilt
                                // from whatever sentShortlist holds.
                                clearResults();
                            }
                        }));
            }
        }
    }

    /**
     * Saves the user detail and puts the current search into its type's slot. Both slots are then
     * saved, true for the car slot and false for the other.
     */
    @Override
    public void openSettings() {
        storage.saveFullUserDetail(userData);
        // A search whose type is UsedCars goes to carSearch; any other type goes to canSearch.
        SearchData searchData = currentSearch.getType() == VehicleType.UsedCars.getValue() ? carSearch : canSearch;
        searchData.copyFrom(currentSearch);
        storage.saveSearchDataByType(carSearch, true);
        storage.saveSearchDataByType(canSearch, false);
    }

    /**
     * Builds a map of up to three featured shortlist vehicles. Key 0 holds the reduced vehicle
     * whose newest price-history date is latest, key 1 the last sold vehicle in the list, and key
     * 2 the voucher vehicle with the latest voucher date. TreeMap hands the view the keys in that
     * order, and keys with no match are left out.
     */
    @Override
    public void clearResults() {
        Map<Integer, MotorsVehicle> carAttributes = new TreeMap<>();
        List<MotorsVehicle> specialVehicles;
        // The confirmed server list is used when the session check passes, and the local pending
        // list when it does not.
        if (isNetworkAvailable()) {
            specialVehicles = sentShortlist;
        } else {
            specialVehicles = localShortlist;
        }
        MotorsVehicle votd = null, lvd = null, mrd = null;
        // An empty list gives an empty map, which is still passed to the view.
        if (!specialVehicles.isEmpty()) {
            for (MotorsVehicle v : specialVehicles) {
                if (v.getIsReduced() != null && v.getIsReduced()) {
                    votd = v;
                    break;
                }
            }
            // The first reduced vehicle is the starting pick; a later one replaces it only when
            // its last history date is strictly later. With 01/02/2021 and 10/02/2021 the second
            // wins; equal dates keep the earlier vehicle.
            for (MotorsVehicle v : specialVehicles) {
                if (v.getIsReduced() != null && v.getIsReduced()) {
                    try {
                        if (dateFormat.parse(votd.getReducedPriceHistory().get(votd.getReducedPriceHistory().size() - 1).getDate()).before(dateFormat.parse(v.getReducedPriceHistory().get(v.getReducedPriceHistory().size() - 1).getDate()))) {
                            votd = v;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (votd != null) {
                carAttributes.put(0, votd);
            }

            // Scans from the end, so among several sold vehicles the last one in the list is
            // chosen.
            for (int i = specialVehicles.size() - 1; i >= 0; i--) {
                if (specialVehicles.get(i).getSold() != null && specialVehicles.get(i).getSold()) {
                    lvd = specialVehicles.get(i);
                    break;
                }
            }
            if (lvd != null) {
                carAttributes.put(1, lvd);
            }

            for (MotorsVehicle v : specialVehicles) {
                if (v.getVoucherEnabled() != null && v.getVoucherEnabled()) {
                    mrd = v;
                    break;
                }
            }
            // Same rule as for reductions: the first voucher vehicle starts, and one with a
            // strictly later voucher date replaces it.
            for (MotorsVehicle v : specialVehicles) {
                if (v.getVoucherEnabled() != null && v.getVoucherEnabled()) {
                    try {
                        if (dateTimeFormat.parse(mrd.getVoucherDate()).before(dateTimeFormat.parse(v.getVoucherDate()))) {
                            mrd = v;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mrd != null) {
                carAttributes.put(2, mrd);
            }
        }
        view3.showVehicleMap(carAttributes);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    /**
     * Fetches the user's email activities and publishes their count on RxBus with the id 3. An
     * invalid or empty response publishes 0.
     */
    public void publishSavedCount() {
        if (api.isNetworkAvailable()) {
            if (countDisposable != null) countDisposable.dispose();
            disposables.add(countDisposable = api.getEmailActivities()
                    .subscribeWith(new ResultObserver<MotorsResponse<FullDetail.SubEmail>>() {
                        @Override
                        protected void handleError(Throwable t, String error) {
                            if (error != null) view3.showMessage(error);
                        }

                        @Override
                        protected void onResultCode(int code) {
                            super.onResultCode(code);
                            if (code == 102) {
                                view3.showErrorDialog();
                            } else if (code == 633) {
                                hideLoading();
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<FullDetail.SubEmail> response) {
                            RxBus.publish(3, response.isValid() && response.getData() != null ? response.getData().getEmailActivity().size() : 0);
                        }
                    }));
        }
    }

    /**
     * Checks the user session, not connectivity. It is true only when the uid is non-null and
     * non-empty and a first name is set.
     */
    @Override
    public boolean isNetworkAvailable() {
        // The uid "NEW_SOCIAL_USER" makes storage clear the full user detail and uid, and the
        // method returns false.
        if (userSession.getUid() != null && userSession.getUid().equalsIgnoreCase("NEW_SOCIAL_USER")) {
            storage.clearFullUserDetail();
            storage.clearUid();
            return false;
        }
        // A first name with an empty uid triggers a reload of the stored full user detail from
        // JSON. Parse or copy errors are ignored, and the final check then decides.
        if (userSession.getFirstName() != null && userSession.getUid() != null && userSession.getUid().isEmpty()) {
            String json = storage.getFullUserDetail();
            Gson gson = new Gson();
            try {
                userData.mergeFrom(gson.fromJson(json, FullDetail.class));
                userSession.copyFrom(userData.getUser());
            } catch (Exception ignored) {
            }
        }
        return userSession.getUid() != null && !userSession.getUid().isEmpty() && userSession.getFirstName() != null;
    }

    /**
     * Turns coordinates into a postcode and puts it in the search field. A previous lookup still
     * pending is given to disposables.remove before the new one starts.
     */
    @Override
    public void showLocation(double lat, double lng) {
        if (api.isNetworkAvailable()) {
            if (locationDisposable != null) disposables.remove(locationDisposable);
            view3.showProgress();
            disposables.add(locationDisposable = api.getAddressByPostcode(lat, lng)
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            view3.hideProgress();
                            try {
                                JSONObject json = new JSONObject(response.string());
                                // Reads status and the result array before the status check, so a
                                // body without "result" throws JSONException, which is only
                                // printed.
                                int status = json.getInt("status");
                                JSONArray results = json.getJSONArray("result");
                                // Only status 200 updates anything; any other status leaves the
                                // search and the field as they are.
                                if (status == 200) {
                                    String postCode = converter.parsePostcode(results);
                                    // A postcode already in the search is kept, but the search
                                    // field always shows the found one.
                                    if (!isSignedIn()) {
                                        currentSearch.setPostCode(postCode);
                                    }
                                    view3.setSearchTerm(postCode);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view3.hideProgress();
                            view3.hideErrorDialog();
                        }
                    }));
        }
    }

    /**
     * Signed in here means the current search has a non-empty postcode; userSession is not
     * checked.
     */
    @Override
    public boolean isSignedIn() {
        return currentSearch.getPostCode() != null && !currentSearch.getPostCode().isEmpty();
    }

    /**
     * Writes the screen state that onCreate reads. Lists with per-index keys are written only when
     * non-null, so a null list leaves its count key unset.
     */
    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        if (bundle != null) {
            bundle.putBoolean("IS_LOADING_FULL_DATA", loading);
            bundle.putBoolean("IS_LOADING_NEAREST", loadingNearest);
            // The view's own sub-state is nested under one key and handed back to
            // view3.restoreState on recreation.
            bundle.putBundle("RENAME_SAVED_SEARCH", view3.saveState());

            List<NearestDealer> nearestDealers = view3.getNearestDealers();
            if (nearestDealers != null) {
                int nearestCount = nearestDealers.size();
                bundle.putInt("NEAREST_DEALERS_COUNT", nearestCount);
                for (int i = 0; i < nearestCount; i++)
                    bundle.putSerializable("NEAREST_DEALERS_" + i, nearestDealers.get(i));
            }

            List<MotorsVehicle> recentSearches = view3.getAllVehicles();
            if (recentSearches != null) {
                int count = recentSearches.size();
                bundle.putInt("RECENT_SEARCHES_COUNT", count);
                for (int i = 0; i < count; i++)
                    bundle.putParcelable("RECENT_SEARCHES_" + i, recentSearches.get(i));
            }

            // The page number comes from getResultCount and is restored with the REDUCED_VEHICLES
            // list into showVehiclesPage.
            bundle.putInt("REDUCED_VEHICLE_PAGE", view3.getResultCount());
            // The cast requires the view to return an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<MotorsVehicle> list1 = (ArrayList<MotorsVehicle>) view3.getLocalShortlist();
            if (list1 != null)
                bundle.putParcelableArrayList("REDUCED_VEHICLES", list1);

            // Paired with RECENTLY_ADDED_VEHICLES and restored into appendVehicles with the list
            // from getSentShortlist.
            bundle.putInt("RECENTLY_ADDED_VEHICLE_PAGE", view3.getSelectedPage());
            ArrayList<MotorsVehicle> list2 = (ArrayList<MotorsVehicle>) view3.getSentShortlist();
            if (list2 != null)
                bundle.putParcelableArrayList("RECENTLY_ADDED_VEHICLES", list2);

            // Left unset after a failed load, because handleError sets savedSearches to null.
            if (savedSearches != null) {
                int count = savedSearches.size();
                bundle.putInt("SAVED_SEARCHES_COUNT", count);
                for (int i = 0; i < count; i++)
                    bundle.putParcelable("SAVED_SEARCHES_" + i, savedSearches.get(i));
            }
        }
    }

    /**
     * Loads one page of nearby cars and appends it to the view. A failure calls appendVehicles
     * with null and page -1.
     */
    @Override
    public void showResultCount(int page) {
        if (api.isNetworkAvailable()) {
            // A newer page request disposes the pending one, so only the latest page reaches the
            // view.
            if (searchDisposable != null) searchDisposable.dispose();

            disposables.add(searchDisposable = api.searchNearbyCars(page)
                    .subscribeWith(new ResultObserver<MotorsResponse<SearchResultData>>() {
                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            view3.showMessage("Please check your connection and try again");
                            view3.appendVehicles(null, -1);
                        }

                        @Override
                        protected void onResultCode(int code) {
                            super.onResultCode(code);
                            if (code == 102) {
                                view3.showErrorDialog();
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<SearchResultData> response) {
                            view3.appendVehicles(response.getData().getResultList(), page);
                        }
                    }));
        } else {
            view3.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Makes the given search current and marks it as saved. The outgoing search is first copied
     * into its type's slot; reversing the two copies would lose it.
     */
    @Override
    public void showSearchData(SearchData searchData) {
        searchData.setSavedSearch(true);
        SearchData carType = currentSearch.getType() == VehicleType.UsedCars.getValue() ? carSearch : canSearch;
        carType.copyFrom(currentSearch);
        currentSearch.copyFrom(searchData);
    }

    /**
     * Looks up the saved search at position in userData's list, so loadSavedSearches must have
     * filled it and position must be in range. The favourite flag is set to the response's
     * validity, and to false on error.
     */
    @Override
    public void showPage(int position) {
        if (api.isNetworkAvailable()) {
            disposables.add(api.getAccountRequests(userData.getSavedSearches().get(position).getId())
                    .subscribeWith(new ResultObserver<MotorsResponse<FullDetail>>() {
                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            view3.showMessage(error != null ? error : "Please check your connection and try again");
                            view3.setFavourite(position, false);
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<FullDetail> response) {
                            view3.setFavourite(position, response.isValid());
                        }
                    }));
        } else {
            view3.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Saves the user detail, then swaps searches when the vehicle type changes. The outgoing
     * search goes to its type's slot and the other slot becomes current.
     */
    @Override
    public void onCarTypeChanged(VehicleType type) {
        storage.saveFullUserDetail(userData);
        // Choosing the type already selected changes nothing after the save.
        if (currentSearch.getType() == type.getValue()) return;

        boolean carSearchFirst = false;
        // Example: from UsedCars, carSearch takes the current search, canSearch is loaded, and
        // false is stored as the car-search flag.
        if (currentSearch.getType() == VehicleType.UsedCars.getValue()) {
            carSearch.copyFrom(currentSearch);
            currentSearch.copyFrom(canSearch);
        } else {
            canSearch.copyFrom(currentSearch);
            currentSearch.copyFrom(carSearch);
            carSearchFirst = true;
        }
        storage.setCarSearchSelected(carSearchFirst);
        // The type is set after the copy so the new current search carries the requested type,
        // whatever the copied slot held.
        currentSearch.setType(type.getValue());
    }

    /**
     * Looks up the nearest dealers for a location and shows them. The postcode-changed flag is
     * cleared first, even with no network.
     */
    @Override
    public void showMessage(String location) {
        currentSearch.setPostCodeChanged(false);
        if (api.isNetworkAvailable()) {
            loadingNearest = true;
            // A lookup still pending keeps running and the call adds nothing. Only a null or
            // disposed field lets a new request start.
            if (nearestDealersDisposable == null || nearestDealersDisposable.isDisposed()) {
                if (nearestDealersDisposable != null) {
                    disposables.remove(nearestDealersDisposable);
                    nearestDealersDisposable.dispose();
                }
                // Needs a postcode in the search or a non-null location; otherwise the flag is
                // reset and nothing is requested.
                if (isSignedIn() || location != null) {
                    disposables.add(nearestDealersDisposable = api.getNearestDealers(location)
                            .subscribeWith(new ResultObserver<MotorsResponse<List<NearestDealer>>>() {
                                @Override
                                protected void handleError(Throwable throwable, String error) {
                                    // Each callback removes and disposes its own subscription,
                                    // which is what lets the next call pass the check above.
                                    disposables.remove(nearestDealersDisposable);
                                    nearestDealersDisposable.dispose();
                                    loadingNearest = false;
                                    view3.showMessage(error != null ? error : "Please check your connection and try again");
                                    view3.showNearestDealers(null);
                                }

                                @Override
                                protected void onResultCode(int code) {
                                    disposables.remove(nearestDealersDisposable);
                                    nearestDealersDisposable.dispose();
                                    loadingNearest = false;
                                    super.onResultCode(code);
                                    if (code == 102) {
                                        view3.showErrorDialog();
                                    }
                                }

                                @Override
                                protected void onSuccess(MotorsResponse<List<NearestDealer>> response) {
                                    loadingNearest = false;
                                    view3.showNearestDealers(response.getData());
                                    disposables.remove(nearestDealersDisposable);
                                    nearestDealersDisposable.dispose();
                                }
                            }));
                } else {
                    loadingNearest = false;
                }
            }
        }
    }

    /**
     * Reloads the screen: saved searches, profile and email count when the session check passes,
     * then the highlight map and a shortlist sync in either case.
     */
    @Override
    public void clearSearchResults() {
        if (api.isNetworkAvailable()) {
            // Set before the loaders start; loadSavedSearches and refreshProfile each set it again
            // and clear it in their callbacks.
            loading = true;
            if (isNetworkAvailable()) {
                loadSavedSearches();
                refreshProfile();
                publishSavedCount();
                // The map is built from sentShortlist now and again after syncShortlists reloads
                // the server shortlist.
                if (sentShortlist != null)
                    clearResults();
            } else {
                clearResults();
            }
            syncShortlists();
        } else {
            view3.showMessage("Please check your connection and try again");
            view3.showSavedSearches(null);
        }

    }

    /**
     * Sends the chosen filter values to logViewMap and ignores the result and any error.
     * Exceptions from building the call are printed.
     */
    @Override
    public void applyFilters(Long selectedMinPrice, Long selectedMaxPrice, Boolean newVehicles, Integer year) {
        if (api.isNetworkAvailable()) {
            try {
                disposables.add(api.logViewMap(selectedMinPrice, selectedMaxPrice, newVehicles, year)
                        .subscribeWith(new ResultObserver<MotorsResponse<Object>>() {
                            @Override
                            protected void handleError(Throwable throwable, String error) {
                            }

                            @Override
                            protected void onSuccess(MotorsResponse<Object> response) {
                            }

                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one page of search results into the view. A failure shows page -1 with a null list,
     * and a newer call disposes the pending one.
     */
    @Override
    public void showTab(int index) {
        if (api.isNetworkAvailable()) {
            if (searchPageDisposable != null) searchPageDisposable.dispose();
            disposables.add(searchPageDisposable = api.searchCars(index)
                    .subscribeWith(new ResultObserver<MotorsResponse<SearchResultData>>() {
                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            view3.showMessage("Please check your connection and try again");
                            view3.showVehiclesPage(null, -1);
                        }

                        @Override
                        protected void onResultCode(int code) {
                            super.onResultCode(code);
                            if (code == 102) {
                                view3.showErrorDialog();
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<SearchResultData> response) {
                            view3.showVehiclesPage(response.getData().getResultList(), index);
                        }
                    }));
        } else {
            view3.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Saves the search on the server. On success the view gets the new name for that row; on
     * failure or with no network it gets null.
     */
    @Override
    public void updateSavedSearch(int position, SavedSearch savedSearch) {
        if (api.isNetworkAvailable()) {
            disposables.add(api.saveSearch(savedSearch)
                    .subscribeWith(new ResultObserver<MotorsResponse<Object>>() {
                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            view3.setSortOption(position, null);
                            view3.showMessage(error != null ? error : "Please check your connection and try again");
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<Object> response) {
                            view3.setSortOption(position, savedSearch.getName());
                        }
                    }));
        } else {
            view3.setSortOption(position, null);
            view3.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Returns the session user's first name, null when none is set.
     */
    @Override
    public String getSearchTerm() {
        return userSession.getFirstName();
    }
}
