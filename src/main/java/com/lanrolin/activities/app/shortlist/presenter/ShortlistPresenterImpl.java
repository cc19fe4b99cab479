/*
 * Presenter that keeps three injected vehicle lists (local, sent and deleted), changes them in
 * place, and writes each list to AppPreferences as serialized unique vehicles. A delete made while
 * offline is queued in the deleted list and sent again with the next online delete. syncShortlist
 * logs the sent list when the User has a non-empty uid and the local list otherwise. onSaveState
 * and onCreate carry the delete dialog, filter position and adapter rows through a Bundle.
 * selectCategory swaps the contents of the active SearchData with the saved copy for the other
 * category.
 */
package com.lanrolin.activities.app.shortlist.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;
import com.lanrolin.activities.util.VehicleJsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShortlistPresenterImpl extends BasePresenter<ShortlistView> implements ShortlistPresenter {

    private ApiClient api;
    private AppPreferences filterController;
    /**
     * Only its uid is read here, and that uid alone decides hasSearchResults.
     */
    private User vehicleCache;

    /**
     * Set from the view; onSaveState writes the dialog keys only while this is true.
     */
    private boolean deleteDialogOpen;

    /**
     * searchData is the active search. carSearchData and canSearchData hold the stored copy for
     * each category, and selectCategory swaps contents through copyFrom, not references.
     */
    private SearchData searchData;
    private SearchData carSearchData;
    private SearchData canSearchData;
    private FullDetail shortlistMeta;

    /**
     * Injected lists that are changed in place. Changes reach preferences only through the
     * matching update method.
     */
    private List<MotorsVehicle> localShortlist;
    private List<MotorsVehicle> sentShortlist;
    private List<MotorsVehicle> deletedShortlist;

    @Inject
    protected ShortlistPresenterImpl(
            ShortlistView view,
            ApiClient api,
            FullDetail shortlistMeta,
            AppPreferences filterController,
            User vehicleCache,
            Gson gson,
            @Named("Data") SearchData searchData,
            @Named("car_sd") SearchData carSearchData,
            @Named("can_sd") SearchData canSearchData,
            @Named("localShortlist") List<MotorsVehicle> localShortlist,
            @Named("sentShortlist") List<MotorsVehicle> sentShortlist,
            @Named("deletedShortlist") List<MotorsVehicle> deletedShortlist) {
        super(view);
        this.api = api;
        this.filterController = filterController;
        this.vehicleCache = vehicleCache;
        this.localShortlist = localShortlist;
        this.sentShortlist = sentShortlist;
        this.deletedShortlist = deletedShortlist;

        this.searchData = searchData;
        this.carSearchData = carSearchData;
        this.canSearchData = canSearchData;
        this.shortlistMeta = shortlistMeta;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These keys are the ones onSaveState writes, so both methods must change together.
        if (savedInstanceState != null) {
            // The dialog reopens only when both a vehicle and a position other than -1 were saved.
            if (savedInstanceState.getBoolean("IS_DELETE_DIALOG_OPEN", false)) {
                MotorsVehicle deleteVehicle = savedInstanceState.getParcelable("DELETE_VEHICLE");
                int deletePosition = savedInstanceState.getInt("POSITION_DELETE_VEHICLE", -1);
                if (deleteVehicle != null && deletePosition != -1) {
                    view.showDeleteDialog(deleteVehicle, deletePosition);
                }
            }

            List<MotorsVehicle> data = new ArrayList<>();
            // A count of -1 means no rows were saved. For example, a count of 3 reads data0, data1
            // and data2 in order.
            int count = savedInstanceState.getInt("DATA_COUNT", -1);
            if( count != -1) {
                for (int i = 0; i < count; i++) {
                    data.add(savedInstanceState.getParcelable("data" + i));
                }
                view.setAdapterData(data);
            }

            // Defaults to the first filter when no position was saved.
            view.setFilterPosition(savedInstanceState.getInt("FILTER_POSITION", 0));
        }
    }

    @Override
    public void removeLocal(MotorsVehicle cloneVehicle) {
        // The removal event needs a dealer id, so it is logged only for vehicles that have a
        // dealer.
        if (cloneVehicle.getDealer() != null)
            sendVehicleEvent(cloneVehicle.getVehicleId(), cloneVehicle.getDealer().getId(), cloneVehicle.getVehicleType());

        // Removes the first entry whose id matches, comparing with equals. It does not write to
        // preferences; updateLocalList does that.
        for (int i = 0; i < localShortlist.size(); i++)
            if (localShortlist.get(i).getVehicleId().equals(cloneVehicle.getVehicleId())) {
                localShortlist.remove(i);
                break;
            }
    }

    @Override
    public void setDeleteDialogOpen(boolean t) {
        this.deleteDialogOpen = t;
    }

    @Override
    public boolean isInLocalShortlist(MotorsVehicle cloneVehicle) {
        for (MotorsVehicle m : localShortlist) {
            if (m.getVehicleId().equals(cloneVehicle.getVehicleId()))
                return true;
        }
        return false;
    }

    @Override
    public void syncShortlist() {
        // When offline, nothing is logged and nothing is queued for later.
        if (!api.isNetworkAvailable()) return;
        Single.create(e -> {
            List<MotorsVehicle> list;
            // A non-empty uid selects the sent list; otherwise the local list is used.
            if (hasSearchResults())
                list = sentShortlist;
            else
                list = localShortlist;

            if (list != null && !list.isEmpty()) {
                try {
                    JSONObject entry;
                    JSONArray array = new JSONArray();
                    // A vehicle without a dealer is left out of the batch.
                    for (MotorsVehicle vehicle : list) {
                        if (vehicle.getDealer() == null) continue;
                        entry = new JSONObject();
                        entry.put("VehicleId", vehicle.getVehicleId());
                        entry.put("DealerId", vehicle.getDealer().getId());
                        entry.put("VehicleType", vehicle.getType());
                        array.put(entry);
                    }
                    // The inner request is subscribed from the io thread, and its disposable joins
                    // the presenter's disposables.
                    disposables.add(api.logShortlistImpression(1, array).subscribe());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    @Override
    public String getAnalyticsName() {
        return filterController.getPostCode();
    }

    @Override
    public void deleteVehicle(MotorsVehicle vehicle) {
        // When offline, the vehicle is queued and written to preferences. The sent list is left
        // alone and no event is logged.
        if (!api.isNetworkAvailable()) {
            deletedShortlist.add(vehicle);
            updateDeletedList();
            return;
        }

        // All pending deletions are sent together with this vehicle
        String[] uniqueIds = new String[deletedShortlist.size() + 1];
        // The array holds pending ids first and this vehicle's id last. For example, with 2
        // pending, slots 0 and 1 hold the queued ids and slot 2 holds this vehicle.
        for (int i = 0; i < deletedShortlist.size(); i++) {
            uniqueIds[i] = "" + deletedShortlist.get(i).getVehicleId();
        }
        uniqueIds[deletedShortlist.size()] = "" + vehicle.getVehicleId();

        // Removed from the sent list and written to preferences before the request runs; a failed
        // request does not put it back.
        for (int i = 0; i < sentShortlist.size(); i++) {
            if (sentShortlist.get(i).getVehicleId().equals(vehicle.getVehicleId())) {
                sentShortlist.remove(i);
                updateSentList();
                break;
            }
        }

        if (vehicle.getDealer() != null)
            sendVehicleEvent(vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());

        // On failure only this vehicle is queued again. On success the pending deletions, sent
        // with it, are cleared.
        ResultObserver<MotorsResponse<Void>> observer = new ResultObserver<MotorsResponse<Void>>() {
            @Override
            protected void handleError(Throwable t, String show) {
                // Earlier pending entries are still in the list because only success clears it.
                deletedShortlist.add(vehicle);
                updateDeletedList();
            }

            @Override
            protected void onSuccess(MotorsResponse<Void> tMotorsResponse) {
                // Clears both the in-memory queue and its stored copy.
                deletedShortlist.clear();
                filterController.clearDeletedShortlistKey();
            }
        };
        api.removeFromShortList(uniqueIds).subscribeWith(observer);
        // Kept in disposables with the presenter's other subscriptions.
        disposables.add(observer);
    }

    @Override
    public boolean hasSearchResults() {
        // True only for a non-null, non-empty uid.
        return vehicleCache.getUid() != null && !vehicleCache.getUid().isEmpty();
    }

    @Override
    public void onSaveState(Bundle outState) {
        if (outState != null) {
            if (deleteDialogOpen) {
                outState.putBoolean("IS_DELETE_DIALOG_OPEN", true);
                outState.putParcelable("DELETE_VEHICLE", view.getDeleteVehicle());
                outState.putInt("POSITION_DELETE_VEHICLE", view.getDeletePosition());
            }
            outState.putInt("FILTER_POSITION", view.getFilterPosition());
            // Each row is stored under "data" plus its index, together with the count. Null data
            // writes no count, so onCreate restores no rows.
            List<MotorsVehicle> data = view.getAdapterData();
            if (data != null) {
                outState.putInt("DATA_COUNT", data.size());
                for (int i = 0; i < data.size(); i++) {
                    outState.putParcelable("data" + i, data.get(i));
                }
            }
        }
    }

    @Override
    public void selectCategory(VehicleType selectedVehicle) {
        // The details are saved on every call, even when the category does not change.
        this.filterController.saveFullUserDetail(shortlistMeta);

        // Same type as the current search: nothing is swapped.
        if (this.searchData.getType() == selectedVehicle.getValue()) {
            return;
        }

        // The branch depends on the current type, not the selected one. For example, going from
        // UsedCars to UsedVans stores the search in carSearchData, loads canSearchData, clears the
        // car flag, then sets the type to UsedVans.
        if (this.searchData.getType() != VehicleType.UsedCars.getValue()) {
            this.canSearchData.copyFrom(this.searchData);
            this.searchData.copyFrom(carSearchData);
            this.filterController.setCarSearchSelected(true);
        } else {
            this.carSearchData.copyFrom(this.searchData);
            this.searchData.copyFrom(canSearchData);
            this.filterController.setCarSearchSelected(false);
        }
        this.searchData.setType(selectedVehicle.getValue());
    }

    @Override
    public void updateDeletedList() {
        filterController.saveDeletedShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(deletedShortlist));
    }

    @Override
    public List<MotorsVehicle> getLocalShortlist() {
        return localShortlist;
    }

    @Override
    public void updateLocalList() {
        filterController.saveShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(localShortlist));
    }

    @Override
    public boolean isInSentShortlist(MotorsVehicle cloneVehicle) {
        for (MotorsVehicle m : sentShortlist) {
            if (m.getVehicleId().equals(cloneVehicle.getVehicleId()))
                return true;
        }
        return false;
    }

    /**
     * Logs the removal only while online. Errors thrown while building the call are printed and
     * dropped, with no retry.
     */
    public void sendVehicleEvent(long VehicleId, Long DealerId, int VehicleType) {
        if (this.api.isNetworkAvailable())
            try {
                disposables.add(api.logShortlistRemove(VehicleId, DealerId, VehicleType).subscribe());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    @Override
    public void updateSentList() {
        filterController.saveSentShortlistKey(VehicleJsonUtils.serializeUniqueVehicles(sentShortlist));
    }

    @Override
    public List<MotorsVehicle> getSentShortlist() {
        return sentShortlist;
    }
}
