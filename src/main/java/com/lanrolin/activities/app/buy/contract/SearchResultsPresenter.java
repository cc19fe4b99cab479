/*
 * Acts as the presenter for a search results view, linking it to ApiClient and AppPreferences. It
 * loads search results and dealer cars into lastResults and passes them to the view. It also keeps
 * three injected vehicle shortlists in memory, sends their ids to the server, and writes them to
 * preferences. When a server call fails or the device is offline, it falls back to the local lists
 * through removeVehicle and markDeleted, so the ids are sent again on the next call. onCreate
 * reads gridMode and loadingCars, so those flags reflect saved state only if onRestoreState has
 * run before it.
 */
package com.lanrolin.activities.app.buy.contract;

import android.os.Bundle;

import com.example.nasimxon.components.utils.ChangeMainPageDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;
import com.lanrolin.activities.util.VehicleJsonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter for the search results page. It keeps three shortlists that are injected by name, the
 * current searchData, and a pendingSearch that is used only for the dealer-car search in
 * loadDealerCars.
 */
public class SearchResultsPresenter extends BasePresenter<SearchResultsView> implements ShortlistView{
    /**
     * Handle of the latest clearShortlist request, kept so the next call can remove it from
     * disposables before tracking its own.
     */
    private Disposable loadRequest;
    private ApiClient api;
    /**
     * Holds the latest result from clearShortlist or loadDealerCars, or from a restored bundle; it
     * is written to "RESULT_DATA" only when non-null.
     */
    private SearchResultData lastResults;
    /**
     * Injected as "Data". setSortOrder, setPageNumber and setPageLimit write here, and saveSearch
     * attaches this object to every saved search.
     */
    private SearchData searchData;
    /**
     * Starts empty in the constructor. setSortType, setPage and setPageSize write here instead of
     * into searchData.
     */
    private SearchData pendingSearch;
    private AppPreferences localStorage;
    /**
     * The three shortlists are changed in place and never reassigned, so any other holder of the
     * same injected list instances sees every add, remove and clear.
     */
    private List<MotorsVehicle> localShortlist;
    private List<MotorsVehicle> sentShortlist;
    private List<MotorsVehicle> deletedShortlist;
    private User userProfile;
    /**
     * True while a clearShortlist or loadDealerCars request runs; saved under "LOADING_CARS" so
     * onCreate can issue the search again after recreation.
     */
    private boolean loadingCars;
    /**
     * Set only through setRefreshing, saved under "GRID_MODE", and handed back to
     * view.setRefreshing in onCreate.
     */
    private boolean gridMode;

    /**
     * Called through SearchResultsPresenter_Factory; the argument order must match the factory's
     * newInstance.
     */
    @Inject
    protected SearchResultsPresenter(SearchResultsView page,
                                     @Named("Data") SearchData searchData,
                                     ApiClient api,
                                     AppPreferences localStorage,
                                     User user,
                                     @Named("localShortlist") List<MotorsVehicle> localShortlist,
                                     @Named("sentShortlist") List<MotorsVehicle> sentShortlist,
                                     @Named("deletedShortlist") List<MotorsVehicle> deletedShortlist) {
        super(page);
        this.api = api;
        this.searchData = searchData;
        this.localStorage = localStorage;
        this.userProfile = user;
        this.localShortlist = localShortlist;
        this.sentShortlist = sentShortlist;
        this.deletedShortlist = deletedShortlist;
        pendingSearch = new SearchData();

    }

    @Override
    public void onViewReady() {}

    @Override
    public void setSortOrder(Integer position) {
        searchData.setSortOrder(position);
    }

    /**
     * Sort settings are split: this one and getSortType use pendingSearch, while setSortOrder and
     * getSortOrder use searchData.
     */
    @Override
    public void setSortType(Integer position) {
        pendingSearch.setSortOrder(position);
    }

    @Override
    public Integer getSortType() {
        return pendingSearch.getSortOrder();
    }

    /**
     * Writes all three lists synchronously on the calling thread, each passed through
     * serializeUniqueVehicles before storage.
     */
    @Override
    public void saveShortlists() {
         localStorage.saveShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(localShortlist));
         localStorage.saveDeletedShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(deletedShortlist));
         localStorage.saveSentShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(sentShortlist));

    }

    /**
     * Does the same writes as saveShortlists on the io scheduler. The lists are copied first so
     * the background job serializes a fixed snapshot, and later changes made on the caller's
     * thread cannot alter it during the write.
     */
    @Override
    public void syncShortlists() {
        List<MotorsVehicle> sent = new ArrayList<>(sentShortlist);
        List<MotorsVehicle> deleted = new ArrayList<>(deletedShortlist);
        List<MotorsVehicle> local = new ArrayList<>(localShortlist);
        Single.create(io -> {
            localStorage.saveSentShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(sent));
            localStorage.saveDeletedShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(deleted));
            localStorage.saveShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(local));
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Sets searchData's current page, whereas setPage sets pendingSearch's.
     */
    @Override
    public void setPageNumber(Integer category) {
            searchData.setCurrentPage(category);
    }

    @Override
    public Integer getSortOrder() {
        // This returns searchData's sort order, which is the value setSortOrder stores.
        return searchData.getSortOrder();
    }

    @Override
    public void setPage(Integer page) {
        pendingSearch.setCurrentPage(page);
    }

    /**
     * Sets searchData's page size, whereas setPageSize sets pendingSearch's.
     */
    @Override
    public void setPageLimit(Integer pageSize) {
        searchData.setPageSize(pageSize);
    }

    @Override
    public void setPageSize(Integer pageSize) {
        pendingSearch.setPageSize(pageSize);
    }

    /**
     * Does nothing on a first creation with no bundle; results are then loaded only by
     * clearShortlist or loadDealerCars.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            lastResults = savedInstanceState.getParcelable("RESULT_DATA");
            view.showSearchResults(lastResults);
            // gridMode holds whatever onRestoreState read from "GRID_MODE", or false if nothing has
            // been read yet.
            view.setRefreshing(gridMode);
            // A load was running when state was saved and its response is not restored, so
            // clearShortlist issues the search request again.
            if(loadingCars){
                clearShortlist();
            }
            Bundle sBundle = savedInstanceState.getBundle("SAVED_SEARCH");
            view.restoreSavedState(sBundle);
            // These keys are written in onSaveState from getCurrentPage and getResultCount; a
            // missing key gives 0.
            view.setPageCount(savedInstanceState.getInt("PAGINATION",0));
            view.setPageSize(savedInstanceState.getInt("SORT_POSITION",0));
            int [] ints = savedInstanceState.getIntArray("FIRST_VISIBILITY_ITEMS");
            int first = savedInstanceState.getInt("TOP_VIEW",-1);
            // Selection is restored only when the saved array has at least one entry and
            // "TOP_VIEW" was present, since -1 is the missing-key default. For example, ints {3}
            // with first 2 calls setSelection, and a null array skips it.
            if(!(ints == null || ints.length == 0) && first != -1){
                view.setSelection(ints,first);
            }
            // The preference is only updated in onSaveState when view.getSortOrder() is
            // non-null, so an earlier stored value can show here.
            view.setLoading(localStorage.isSearchCollapseMode());
        }
    }

    @Override
    public void onRestoreState(Bundle outState) {
        // This reads the keys that onSaveState writes. Missing keys give a null lastResults and
        // false flags.
        if (outState != null) {
            lastResults = outState.getParcelable("RESULT_DATA");
            gridMode = outState.getBoolean("GRID_MODE",false);
            loadingCars = outState.getBoolean("LOADING_CARS",false);
        }
    }

    /**
     * Every key written here is read back in onCreate or onRestoreState. Note the value pairing:
     * "SORT_POSITION" holds getResultCount, "FIRST_VISIBILITY_ITEMS" holds getPageSizes and
     * "TOP_VIEW" holds getTotalPages, so both sides must change together.
     */
    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        if (outState != null) {
            if(lastResults != null) {
                outState.putParcelable("RESULT_DATA", lastResults);
            }
            outState.putBoolean("GRID_MODE",gridMode);
            outState.putBoolean("LOADING_CARS",loadingCars);
            Bundle b = view.getSavedState();
            outState.putBundle("SAVED_SEARCH",b);
            outState.putInt("PAGINATION",view.getCurrentPage());
            outState.putInt("SORT_POSITION",view.getResultCount());
            outState.putIntArray("FIRST_VISIBILITY_ITEMS",view.getPageSizes());
            outState.putInt("TOP_VIEW",view.getTotalPages());
            if(view.getSortOrder() != null) {
                localStorage.setSearchCollapseMode(view.getSortOrder());
            }
        }
    }

    /**
     * Logging happens only online and only for vehicles with a dealer. The append to
     * localShortlist happens in every case, with no duplicate check. With 25 entries, index 24 is
     * dropped and the new vehicle takes its place, so the size stays 25. updateVehiclePosition
     * uses this as its fallback.
     */
    @Override
    public void removeVehicle(MotorsVehicle vehicle) {
        if(api.isNetworkAvailable()){
            if(vehicle.getDealer() != null){
                recordVehicleView(vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());
            }
        }
        // the local shortlist holds at most 25 vehicles
        if(localShortlist.size() >= 25){
            localShortlist.remove(24);
        }
            localShortlist.add(vehicle);
    }

    /**
     * Matches by vehicleId against sentShortlist. Each entry's id must be non-null because equals
     * is called on it.
     */
    @Override
    public boolean isShortlisted(MotorsVehicle vehicle) {
        for (int index = 0; index < sentShortlist.size(); index++) {
            if(sentShortlist.get(index).getVehicleId().equals(vehicle.getVehicleId())){
                return true;
            }
        }
        return false;
    }

    /**
     * recordVehicleSelection checks the network itself, so no check is needed here. The loop
     * removes every localShortlist entry with the id, and i-- re-tests the element that shifted
     * into the freed slot. For example, ids [5,5,7] with vehicle 5 become [5,7] and then [7].
     */
    @Override
    public void moveToDeleted(MotorsVehicle vehicle) {
        if(vehicle.getDealer() != null){
            recordVehicleSelection(vehicle.getVehicleId(),vehicle.getDealer().getId(),vehicle.getVehicleType());
        }
        for (int i = 0; i < localShortlist.size(); i++) {
            if(localShortlist.get(i).getVehicleId().equals(vehicle.getVehicleId())){
                localShortlist.remove(i);
                i--;
            }
        }
    }

    /**
     * Removes only the first deletedShortlist entry with a matching id; nothing is added to any
     * list.
     */
    @Override
    public void addVehicle(MotorsVehicle vehicle) {
        for (int index = 0; index < deletedShortlist.size(); index++) {
            if(deletedShortlist.get(index).getVehicleId().equals(vehicle.getVehicleId())){
                deletedShortlist.remove(index);
                break;
            }
        }
    }

    /**
     * Matches by vehicleId against localShortlist.
     */
    @Override
    public boolean isSentVehicle(MotorsVehicle vehicle) {
        for (int index = 0; index < localShortlist.size(); index++) {
            if(localShortlist.get(index).getVehicleId().equals(vehicle.getVehicleId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live sentShortlist, not a copy, so changes a caller makes go straight into
     * presenter state.
     */
    @Override
    public List<MotorsVehicle> getLocalList() {
        return sentShortlist;
    }

    /**
     * Returns the live localShortlist, not a copy.
     */
    @Override
    public List<MotorsVehicle> getSentList() {
        return localShortlist;
    }

    /**
     * Does nothing offline. Online, one removeFromShortList call carries the id of every vehicle
     * still pending in deletedShortlist plus this one, so earlier failed removals are sent again.
     * For example, pending ids [4,9] and vehicle 12 give ["4","9","12"]. Success clears
     * deletedShortlist because the whole batch was sent; an error keeps this vehicle pending
     * through markDeleted.
     */
    @Override
    public void markVehicleDeleted(MotorsVehicle vehicle, int position) {
        if(api.isNetworkAvailable()) {
            if (vehicle.getDealer() != null) {
                recordVehicleSelection(vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());
            }
            String[] vehicles = new String[deletedShortlist.size() + 1];
            if (!deletedShortlist.isEmpty()) {
                for (int index = 0; index < deletedShortlist.size(); index++) {
                    vehicles[index] = deletedShortlist.get(index).getVehicleId() + "";
                }
            }
            vehicles[deletedShortlist.size()] = vehicle.getVehicleId() + "";
            // The vehicle leaves sentShortlist before the request is made and is not restored if
            // the request fails.
            for (int index = 0; index < sentShortlist.size(); index++) {
                if (sentShortlist.get(index).getVehicleId().equals(vehicle.getVehicleId())) {
                    sentShortlist.remove(index);
                    break;
                }
            }
            try {
                disposables.add(api.removeFromShortList(vehicles)
                        .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {

                            @Override
                            protected void handleError(Throwable error, String message) {
                                markDeleted(vehicle);
                            }

                            @Override
                            protected void onSuccess(MotorsResponse<Void> data) {
                                deletedShortlist.clear();
                            }
                        }));
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Adds the vehicle only if no entry already has its id, so repeated failures never duplicate
     * an id in the next removeFromShortList batch.
     */
    @Override
    public void markDeleted(MotorsVehicle vehicle) {
        boolean hasFound = false;
        for (int index = 0; index < deletedShortlist.size(); index++) {
            if(deletedShortlist.get(index).getVehicleId().equals(vehicle.getVehicleId())){
                hasFound = true;
                break;
            }
        }
        if(!hasFound) {
            deletedShortlist.add(vehicle);
        }
    }

    /**
     * Only stores the flag; the view receives it in onCreate.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        gridMode = isRefreshing;
    }

    /**
     * Requests search results with getSearchResults. doOnSubscribe calls view.showResults when the
     * request starts, and doFinally calls view.clearResults after success, error or disposal.
     * Every outcome, including offline, resets loadingCars.
     */
    @Override
    public void clearShortlist() {
        if(api.isNetworkAvailable()){
            loadingCars = true;
            if(loadRequest != null){
                disposables.remove(loadRequest);
            }
            disposables.add(loadRequest = api.getSearchResults()
                    .doOnSubscribe(next -> {
                        view.showResults();
                    })
                    .doFinally(()-> view.clearResults())
                    .subscribeWith(new ResultObserver<MotorsResponse<SearchResultData>>() {
                        @Override
                        protected void handleError(Throwable error, String message) {
                            loadingCars = false;
                            view.showMessage("Please check your connection and try again");
                        }

                        @Override
                        protected void onResultCode(int code) {
                            loadingCars = false;
                            super.onResultCode(code);
                            // Base handling runs first; code 102 also opens the error dialog.
                            if (code == 102) {
                                view.showErrorDialog();
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<SearchResultData> data) {
                            loadingCars = false;
                            // Marks searchData as no longer a saved search, caches the result for
                            // onSaveState, and stores its search guid.
                            searchData.setSavedSearch(false);
                            lastResults = data.getData();
                            view.showSearchResults(data.getData());
                            storeSearchTitle(data.getData().getSearchGuid());
                        }
                    }));
        }else{
            loadingCars = false;
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * v goes into sentShortlist first, whatever the network state. Online, the code logs the view,
     * prunes localShortlist, and sends the remaining local ids plus v's id in one saveToShortList
     * call; success clears localShortlist. An error, an exception or being offline puts v into
     * localShortlist through removeVehicle, so it is sent with the next batch.
     */
    @Override
    public void updateVehiclePosition(MotorsVehicle v, int pos) {
        sentShortlist.add(v);
        if(api.isNetworkAvailable()){
            if(v.getDealer()!=null){
                recordVehicleView(v.getVehicleId(),v.getDealer().getId(),v.getVehicleType());
            }
            // drop the given vehicle and entries that appear again later in the local shortlist
            for(int index = 0; index < localShortlist.size(); index++){
                if(!localShortlist.get(index).getVehicleId().equals(v.getVehicleId())){
                   for(int index2 = index +1; index2< localShortlist.size(); index2++){
                       // Ids are compared as long values, so equal ids held by different Long
                       // objects still match.
                       if(localShortlist.get(index).getVehicleId().longValue() == localShortlist.get(index2).getVehicleId().longValue()){
                           localShortlist.remove(index);
                           index--;
                           break;
                       }
                   }
                }else{
                    localShortlist.remove(index);
                    index--;
                }
            }

            String[] vehicles = new String[localShortlist.size() + 1];
            if (!localShortlist.isEmpty()) {
                for (int index = 0; index < localShortlist.size(); index++) {
                    vehicles[index] = localShortlist.get(index).getVehicleId() + "";
                }
            }
            vehicles[localShortlist.size()] = v.getVehicleId() + "";
            try {
                disposables.add(api.saveToShortList(vehicles)
                        .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {

                            @Override
                            protected void handleError(Throwable error, String message) {
                                removeVehicle(v);
                            }

                            @Override
                            protected void onSuccess(MotorsResponse<Void> data) {
                                localShortlist.clear();
                            }
                        }));
            } catch (Exception ignore) {
                removeVehicle(v);
                ignore.printStackTrace();
            }
        }else{
                removeVehicle(v);
        }

    }

    /**
     * Called after each successful clearShortlist or loadDealerCars, so preferences hold the guid
     * of the latest results.
     */
    public void storeSearchTitle(String searchGuid){
        localStorage.saveSearchGuid(searchGuid);
    }

    /**
     * pendingSearch is reused, so sort, page and page size set through setSortType, setPage and
     * setPageSize go into this request along with the dealer id and click origin. The type is set
     * to 7 when searchData's type is 1 and to 8 otherwise. view.clearResults is called on both the
     * error and success paths.
     */
    @Override
    public void loadDealerCars(Long dealerId, String clickOrigin) {
        if(api.isNetworkAvailable()){
            view.showResults();
            loadingCars = true;
            pendingSearch.setType(searchData.getType() == 1 ? 7 : 8);
            pendingSearch.setDealerId(dealerId);
            pendingSearch.setClickOriginKey(clickOrigin);
            disposables.add(api.getDealerCars(pendingSearch).subscribeWith(new ResultObserver<MotorsResponse<SearchResultData>>() {

                @Override
                protected void handleError(Throwable error, String message) {
                    loadingCars = false;
                    view.clearResults();
                    view.showMessage("Please check your connection and try again");
                }

                @Override
                protected void onSuccess(MotorsResponse<SearchResultData> data) {
                    loadingCars = false;
                    lastResults = data.getData();
                    view.clearResults();
                    view.showSearchResults(data.getData());
                    storeSearchTitle(data.getData().getSearchGuid());
                }
            }));
        }else{
            view.showMessage("Please check your connection and try again");
        }
    }

    @Override
    public boolean hasUserId() {
        // True only for a uid that is non-null and non-empty.
        return userProfile.getUid() != null && !userProfile.getUid().isEmpty();
    }

    /**
     * Requests a new uid, stores it in userProfile, then calls saveSearch again. If that save
     * answers 633 once more, this runs again, so the cycle stops only on another code, a success
     * or an error.
     */
    public void refreshSavedSearchesThenSave(SavedSearch search) {
        if(api.isNetworkAvailable()) {
            try {
                // Errors show a message here. On success the new uid is stored and the save
                // is attempted again.
                disposables.add(api.getNewUid().subscribeWith(new ResultObserver<MotorsResponse<User>>() {

                    @Override
                    protected void handleError(Throwable error, String message) {
                        view.showMessage("Please check your connection and try again");
                    }

                    @Override
                    protected void onSuccess(MotorsResponse<User> data) {
                        userProfile.setUid(data.getData().getUid());
                        saveSearch(search);
                    }
                }));

            }catch (Exception ignored){
                ignored.printStackTrace();
            }
        }else{
            view.showMessage("Please check your connection and try again");
        }
    }

    @Override
    public void saveSearch(SavedSearch search) {
        // searchData is attached before the network check, so the SavedSearch object is changed
        // even when nothing is sent.
        search.setSearchData(searchData);
        if(api.isNetworkAvailable()){
            view.showProgress();
            disposables.add(api.saveSearch(search).subscribeWith(new ResultObserver<MotorsResponse<Object>>() {
                        @Override
                        protected void handleError(Throwable error, String message) {
                            view.hideProgress();
                            // A null error means the failure came with a message but no throwable,
                            // so that message is shown; otherwise the generic connection text is
                            // shown.
                            if(error == null){
                                view.showMessage(message);
                            }else{
                                view.showMessage("Please check your connection and try again");
                            }
                        }

                        @Override
                        protected void onSuccess(MotorsResponse<Object> data) {
                            view.hideProgress();
                            if(data.isValid()){
                                view.showMessage("Saved successfully");
                                // Only a valid response publishes a ChangeMainPageDataEvent
                                // through RxBus; an invalid one just shows a message.
                                RxBus.publish(3, new ChangeMainPageDataEvent(0));
                            }else{
                                view.showMessage("Saved not completed");
                            }
                        }

                        @Override
                        protected void onResultCode(int code) {
                            super.onResultCode(code);
                            // Base handling runs first; code 633 starts a uid refresh followed by
                            // a retry of this same save.
                            if(code == 633) {
                                refreshSavedSearchesThenSave(search);
                            }
                        }
                    }));
        }else{
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Fire-and-forget call to logShortlistAdd whose result is ignored. Exceptions thrown while
     * building the call are printed and swallowed. Callers pass getVehicleType as listPosition.
     */
    public void recordVehicleView(long vehicleId, Long dealerId, int listPosition) {
        if(api.isNetworkAvailable()) {
            try {
                disposables.add(api.logShortlistAdd(vehicleId, dealerId, listPosition).subscribe());
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as recordVehicleView, but calls logShortlistRemove.
     */
    public void recordVehicleSelection(long vehicleId, Long dealerId, int listPosition) {
        if(api.isNetworkAvailable()) {
            try {
                disposables.add(api.logShortlistRemove(vehicleId, dealerId, listPosition).subscribe());
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * This and getCount read the injected searchData, never pendingSearch.
     */
    @Override
    public String getSearchSummary() {
        return searchData.getPostCode();
    }

    @Override
    public int getCount() {
        return searchData.getType();
    }
}
