/*
 * Keeps a vehicle shortlist in step with the server through three injected lists: localShortlist
 * holds vehicles whose save is still pending, sentShortlist holds those shareVehicle has moved
 * onto the shortlist, and deletedShortlist holds removals still pending. The save and removal
 * calls build an id array from the pending list plus the current vehicle and send it through
 * ApiClient. When a request fails, the vehicle goes back into the pending list, so a later call
 * sends it again. Logging and tracking calls are fire-and-forget and go out only when ApiClient
 * reports a network. onRefresh, reload and hideLoading write the lists to AppPreferences on the
 * RxJava io scheduler, and onSaveState writes the Bundle keys that onCreate reads.
 */
package com.lanrolin.activities.app.buy.contract;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lanrolin.activities.TrackingEvent;
import com.lanrolin.activities.VehicleTracker;
import com.lanrolin.activities.common.net_objects.EmailContactRequest;
import com.lanrolin.activities.common.net_objects.EmailContactRequest.ClientData;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;
import com.lanrolin.activities.util.VehicleJsonUtils;

import io.reactivex.Single;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ShortlistPresenter extends BasePresenter<BuyFragmentView> implements BuyDetailView {

    private ApiClient api;
    private AppPreferences shortlistStore;
    private SearchData searchData;
    private User userSession;
    /**
     * Vehicles whose save request has not yet succeeded. removeFromFavourites appends to it, and a
     * successful saveToShortList clears it.
     */
    private List<MotorsVehicle> localShortlist;
    /**
     * Vehicles shareVehicle has moved onto the shortlist. isFavourite and getVehicles read it, and
     * addToFavourites removes from it.
     */
    private List<MotorsVehicle> sentShortlist;
    /**
     * Vehicles whose removal is pending. onVehicleClicked adds each id at most once, a successful
     * removeFromShortList drops the ids it sent, and showCompare drops a vehicle when it is
     * shortlisted again.
     */
    private List<MotorsVehicle> deletedShortlist;
    private Gson gson;
    private SharedPreferences preferences;
    /**
     * All three lists are stored as the injected objects, not copies, so every change made here
     * lands in those list instances.
     */
    @Inject
    protected ShortlistPresenter(BuyFragmentView view, ApiClient access, Gson gson,
                                 AppPreferences shortlistStore,
                                 SharedPreferences preferences,
                                 @Named("Data") SearchData data,
                                 User userSession,
                                 @Named("localShortlist") List<MotorsVehicle> localShortlist,
                                 @Named("sentShortlist") List<MotorsVehicle> sentShortlist,
                                 @Named("deletedShortlist") List<MotorsVehicle> deletedShortlist) {
        super(view);
        this.api = access;
        this.shortlistStore = shortlistStore;
        this.preferences = preferences;
        this.searchData = data;
        this.userSession = userSession;
        this.gson = gson;
        this.localShortlist = localShortlist;
        this.sentShortlist = sentShortlist;
        this.deletedShortlist = deletedShortlist;
    }

    /**
     * Sends an image-view log and ignores both outcomes; offline nothing is sent. The catch covers
     * only exceptions thrown while building or subscribing; errors from the request itself go to
     * handleError.
     */
    @Override
    public void openVehicleList(long vehicleId, Long ticket, int position, int offset) {

        if (api.isNetworkAvailable()) {
            try {
                disposables.add(this.api.logImageView(vehicleId, ticket, position, offset)
                        .subscribeWith(new ResultObserver<MotorsResponse<Object>>() {
                            @Override
                            protected void onSuccess(MotorsResponse<Object> response) {

                            }

                            @Override
                            protected void handleError(Throwable throwable,
                                                       String message) {

                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fire-and-forget removal log subscribed with no handlers; nothing is sent without a network.
     */
    public void logShortlistEvent(long vehicleId, Long ticket, int position) {
        if (api.isNetworkAvailable()) {
            try {
                this.disposables.add(this.api.logShortlistRemove(vehicleId, ticket, position).subscribe());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the vehicle from the server shortlist. Offline it returns without touching any list.
     * Online, the first matching sentShortlist entry is dropped at once, before the request
     * answers.
     */
    @Override
    public void addToFavourites(final MotorsVehicle vehicle) {

        if (api.isNetworkAvailable()) {
            VehicleTracker.track(TrackingEvent.ShortlistRemove, vehicle);
            for (int i = 0; i < sentShortlist.size(); i++) {
                if (sentShortlist.get(i).getVehicleId().equals(vehicle.getVehicleId())) {
                    sentShortlist.remove(i);
                    break;
                }
            }

            // The request carries every pending removal plus this vehicle, so earlier failed
            // removals are retried here. For example, deletedShortlist [7, 9] and vehicle 12 send
            // ["7","9","12"], each id as its decimal string.
            String[] list = new String[deletedShortlist.size() + 1];

            if (!deletedShortlist.isEmpty()) {
                for (int i = 0; i < deletedShortlist.size(); i++) {
                    list[i] = deletedShortlist.get(i).getVehicleId() + "";
                }
            }
            list[deletedShortlist.size()] = vehicle.getVehicleId() + "";

            try {

                this.disposables.add(this.api.removeFromShortList(list)
                        .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {

                            @Override
                            protected void onSuccess(MotorsResponse<Void> response) {

                                // The dealer id is passed as the ticket and the vehicle type as
                                // the position; with no dealer, nothing is logged.
                                if (vehicle.getDealer() != null) {
                                    logShortlistEvent(vehicle.getVehicleId(),
                                            vehicle.getDealer().getId(), vehicle.getVehicleType());
                                }

                                // A successful removal confirms the ids that were sent, so they
                                // leave deletedShortlist.
                                for (String id : list) {
                                    // Ids are compared as strings. The i-- keeps the index on the
                                    // element that slid into the removed slot, so repeated entries
                                    // with the same id are all removed.
                                    for (int i = 0; i < deletedShortlist.size(); i++) {
                                        if ((deletedShortlist.get(i).getVehicleId() + "").equals(id)) {
                                            deletedShortlist.remove(i);
                                            i--;
                                        }
                                    }
                                }

                                // Drops one more matching sentShortlist entry; the first match was
                                // already removed before the request.
                                for (int i = 0; i < sentShortlist.size(); i++) {

                                    if (sentShortlist.get(i).getVehicleId().equals(
                                            vehicle.getVehicleId())) {
                                        sentShortlist.remove(i);
                                        break;
                                    }
                                }
                            }

                            @Override
                            protected void handleError(Throwable throwable,
                                                       String message) {
                                // On failure, the vehicle is queued in deletedShortlist, so the
                                // next removal request sends it again.
                                onVehicleClicked(vehicle);
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Membership is decided by vehicle id in sentShortlist, not by object identity; a null vehicle
     * yields false.
     */
    @Override
    public boolean isFavourite(MotorsVehicle vehicle) {
        if (vehicle == null) {
            return false;
        }
        for (MotorsVehicle v : sentShortlist) {
            if (v.getVehicleId().equals(vehicle.getVehicleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the keys written by onSaveState. The dealer bundle wins over the seller bundle, and
     * the night-owl bundle is used only when neither exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            Bundle dealersState = savedInstanceState.getBundle("IS_CONTACT_DEALER_OPEN");
            // The assignment inside the condition reads the seller bundle only when the dealer
            // bundle is missing; whichever is found goes to view.saveState.
            if (dealersState != null || (dealersState =
                    savedInstanceState.getBundle("IS_CONTACT_SELLER_OPEN")) != null) {
                view.saveState(dealersState);
            } else {
                Bundle nightOwl = savedInstanceState.getBundle("IS_NIGHT_OWL");

                if (nightOwl != null) {
                    view.restoreState(nightOwl);
                }
            }
            // The tab is restored even when no bundle was found, and defaults to 0 when
            // PHOTO_POSITION was never saved.
            view.selectTab(savedInstanceState.getInt("PHOTO_POSITION", 0));
        }
    }

    /**
     * Always appends to localShortlist, even offline, and repeated calls add duplicates that
     * shareVehicle trims later. Tracking and the add log need a network, and the log also needs a
     * dealer.
     */
    @Override
    public void removeFromFavourites(MotorsVehicle vehicle) {

        if (api.isNetworkAvailable()) {
            if (vehicle.getDealer() != null) {
                logShortlistAdd(vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());
            }
            VehicleTracker.track(TrackingEvent.ShortlistAdd, vehicle);
        }
        localShortlist.add(vehicle);
    }

    /**
     * A null ClientData clears the remembered night-owl data instead of storing it; getOffer reads
     * back what is saved here.
     */
    @Override
    public void showOffer(ClientData clientData) {
        if (clientData == null) {
            shortlistStore.clearRememberNightOwl();
        } else {
            shortlistStore.saveRememberNightOwl(clientData);
        }
    }

    /**
     * Sends a call log with no handlers; offline nothing is sent.
     */
    @Override
    public void openVehicleDetail(long vehicleId, Long ticket, int position) {

        if (api.isNetworkAvailable()) {
            try {
                this.disposables.add(this.api.logCall(vehicleId, ticket, position).subscribe());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success the response data is shown. A failure other than UnknownHostException sends the
     * same request once more, and a final failure shows the connection message.
     */
    @Override
    public void sendMessage(final Long id, final String message) {

        if (this.api.isNetworkAvailable()) {

            // The detail is requested for searchData's type as it stands when this method runs.
            // The retry predicate receives an attempt count that starts at 1, so attempt < 2
            // allows a single resubscription.
            this.disposables.add(api.getVehicleDetail(id, searchData.getType(), message)
                    .retry((attempt, error) -> attempt < 2
                            && !(error instanceof UnknownHostException))
                    .subscribe(response -> view.showVehicle(response.getData()),
                            throwable -> {
                                view.showMessage("Please check your connection and try again");
                            }));
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Tracks a removal event and then drops every deletedShortlist entry with this vehicle id,
     * which cancels its pending removal. The i-- stops the loop from skipping the element that
     * moves into the removed slot.
     */
    @Override
    public void showCompare(MotorsVehicle vehicle) {

        VehicleTracker.track(TrackingEvent.ShortlistRemove, vehicle);

        for (int i = 0; i < deletedShortlist.size(); i++) {
            if (deletedShortlist.get(i).getVehicleId().equals(
                    vehicle.getVehicleId())) {
                deletedShortlist.remove(i);
                i--;
            }
        }
    }

    /**
     * Records the vehicle as recently seen and stores the session uid under RECENTLY_USER_ID. Both
     * steps run on the io scheduler, so the caller does not wait for the writes.
     */
    @Override
    public void publishVehicle(MotorsVehicle vehicleToEdit) {

        Single.create(complete -> {

            shortlistStore.addRecentlySeen(vehicleToEdit);
            preferences.edit().putString("RECENTLY_USER_ID", userSession.getUid()).apply();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Removes the vehicle from localShortlist; the event is logged only when the vehicle has a
     * dealer.
     */
    @Override
    public void reserveVehicle(MotorsVehicle vehicle) {

        if (vehicle.getDealer() != null) {
            logShortlistEvent(vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());
        }

        // Tracking here runs even offline; logShortlistEvent checks the network itself.
        VehicleTracker.track(TrackingEvent.ShortlistRemove, vehicle);

        // Removes every entry with this id, not only the first.
        for (int i = 0; i < localShortlist.size(); i++) {
            if (localShortlist.get(i).getVehicleId().equals(
                    vehicle.getVehicleId())) {
                localShortlist.remove(i);
                i--;
            }
        }
    }

    /**
     * Shows progress before sending the dealer email and hides it on both outcomes. An error with
     * no message text falls back to the connection message. Offline, only that message is shown
     * and no progress appears.
     */
    @Override
    public void showDealer(EmailContactRequest clientRequest) {

        if (this.api.isNetworkAvailable()) {
            view.showProgress();
            this.disposables.add(this.api.sendEmailDealer(clientRequest)
                    .subscribeWith(new ResultObserver<MotorsResponse<Object>>() {

                        @Override
                        protected void onResultCode(int resultCode) {
                            super.onResultCode(resultCode);

                        }

                        @Override
                        protected void onSuccess(MotorsResponse<Object> result) {
                            view.hideProgress();
                            view.showMessage("Sent successfully");
                        }

                        @Override
                        protected void handleError(Throwable throwable, String error) {
                            view.hideProgress();
                            view.showMessage(error != null ? error : "Please check your connection and try again");
                        }
                    }));
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Moves the vehicle onto the shortlist: it leaves deletedShortlist, joins sentShortlist at
     * once, and is saved on the server together with every pending local entry. If the save fails
     * or throws, or there is no network, removeFromFavourites queues the vehicle in localShortlist
     * for a later save; sentShortlist keeps it in every case.
     */
    @Override
    public void shareVehicle(final MotorsVehicle vehicle) {

        // Move to shortlist

        showCompare(vehicle);

        sentShortlist.add(vehicle);

        if (api.isNetworkAvailable()) {
            VehicleTracker.track(TrackingEvent.ShortlistAdd, vehicle);

            // drop entries for this vehicle and entries repeated later in the list
            for (int i = 0; i < localShortlist.size() - 1; i++) {
                // flag starts true, so an entry with this vehicle's id is removed without the
                // inner scan. Any other entry is removed only when the same id appears later,
                // which keeps the last occurrence of each id. Because the outer bound is size()-1,
                // the final entry is never removed. Example: [A, C, B, A] with vehicle C: A at 0
                // has a later A and goes, then C at 0 matches and goes, leaving [B, A].
                boolean flag = true;
                if (!localShortlist.get(i).getVehicleId().equals(vehicle.getVehicleId())) {
                    flag = false;
                    for (int j = i + 1; j < localShortlist.size(); j++) {
                        // longValue() compares the numbers; == on the Long objects themselves
                        // would compare references.
                        if (localShortlist.get(i).getVehicleId().longValue() == localShortlist.get(j).getVehicleId().longValue()) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    localShortlist.remove(i);
                    i--;
                }
            }

            // The vehicle's own id goes in the last slot, so from [B, A] with vehicle C the
            // request sends ["B","A","C"].
            String[] list = new String[localShortlist.size() + 1];

            if (!localShortlist.isEmpty()) {

                for (int i = 0; i < localShortlist.size(); i++) {
                    list[i] = localShortlist.get(i).getVehicleId() + "";
                }
            }

            list[localShortlist.size()] = vehicle.getVehicleId() + "";

            try {

                this.disposables.add(this.api.saveToShortList(list)
                        .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {

                            @Override
                            protected void onSuccess(MotorsResponse<Void> response) {
                                // Success confirms every id that was sent, so the whole pending
                                // list is emptied.
                                localShortlist.clear();
                                if (vehicle.getDealer() != null) {
                                    logShortlistAdd(
                                            vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());
                                }
                            }

                            @Override
                            protected void handleError(Throwable throwable,
                                                       String message) {
                                // On failure the vehicle is queued in localShortlist, and the next
                                // shareVehicle sends it again with the other pending ids.
                                removeFromFavourites(vehicle);
                            }
                        }));
            } catch (Exception e) {
                // The same fallback applies when building or subscribing the request throws.
                removeFromFavourites(vehicle);
                e.printStackTrace();
            }
        } else {
            // Offline the vehicle is only queued; removeFromFavourites skips its network work in
            // that case.
            removeFromFavourites(vehicle);
        }
    }

    @Override
    public String getVehicleTitle() {
        return searchData.getPostCode();
    }

    /**
     * True only when the session uid is neither null nor empty.
     */
    @Override
    public boolean isLoading() {
        return userSession.getUid() != null && !userSession.getUid().isEmpty();
    }

    /**
     * Sends an audit log carrying the shareDetails flag and ignores both outcomes; offline nothing
     * is sent.
     */
    @Override
    public void requestOffers(long vehicleId, Long ticket, int position, boolean shareDetails) {

        if (this.api.isNetworkAvailable()) {
            try {
                this.disposables.add(this.api.sendAuditLog(vehicleId, ticket, position, shareDetails)
                        .subscribeWith(new ResultObserver<MotorsResponse<Object>>() {

                            @Override
                            protected void onSuccess(MotorsResponse<Object> response) {
                            }

                            @Override
                            protected void handleError(Throwable throwable,
                                                       String message) {
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the JSON saved by showOffer back into ClientData with Gson, or returns null when
     * nothing is stored.
     */
    @Override
    public EmailContactRequest.ClientData getOffer() {
        if (shortlistStore.getRememberNightOwl() != null) {
            return gson.fromJson(shortlistStore.getRememberNightOwl(), ClientData.class);
        }
        return null;
    }

    /**
     * Writes the four keys that onCreate reads back; a null outState is ignored.
     */
    @Override
    public void onSaveState(Bundle outState) {

        if (outState != null) {
            outState.putBundle("IS_CONTACT_DEALER_OPEN", view.getState());
            outState.putBundle("IS_CONTACT_SELLER_OPEN", view.getDetailArguments());
            outState.putBundle("IS_NIGHT_OWL", view.getExtras());
            outState.putInt("PHOTO_POSITION", view.getSelectedTab());
        }
    }

    /**
     * Loads dealer reviews for the ticket and vehicle, passing searchData's type as a string. A
     * response that is invalid, or lacks data or review items, shows an empty list, so the view
     * never receives null. A request error shows the connection message.
     */
    @Override
    public void fetchVehicles(Long ticket, Long vehicleId, int size) {
        if (this.api.isNetworkAvailable()) {
            this.disposables.add(this.api.getDealerReview(ticket, vehicleId, "" + searchData.getType())
                    .subscribe(response -> {
                        if ((response.isValid() && response.getData() != null) &&
                                (response.getData().getReviewItems() != null)) {
                            view.showFeatures(response.getData().getReviewItems());
                        } else {
                            view.showFeatures(new ArrayList<>());
                        }
                    },
                    throwable -> view.showMessage("Please check your connection and try again")));
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Persists deletedShortlist through serializeUniqueVehicles on the io scheduler. The live list
     * is read on that thread when the work runs; onRefresh, by contrast, copies its list first.
     */
    @Override
    public void hideLoading() {

        Single.create(complete -> shortlistStore.saveDeletedShortlistKey(
                VehicleJsonUtils.serializeUniqueVehicles(deletedShortlist)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Returns the localShortlist field itself, so changes made by callers alter the presenter's
     * state.
     */
    @Override
    public List<MotorsVehicle> getFavourites() {
        return localShortlist;
    }

    @Override
    public void onRefresh() {
        // The copy is taken on the calling thread, so the background save sees the list as it was
        // at this call even if the list changes in the meantime.
        final List<MotorsVehicle> snapshot = new ArrayList<>(localShortlist);
        Single.create(complete -> shortlistStore.saveShortlistKey(
                VehicleJsonUtils.serializeUniqueVehicles(snapshot)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Persists sentShortlist on the io scheduler; any exception while serializing or saving is
     * dropped without a trace.
     */
    @Override
    public void reload() {
        Single.create(complete -> {
            try {
                shortlistStore.saveSentShortlistKey(
                        VehicleJsonUtils.serializeUniqueVehicles(sentShortlist));
            } catch (Exception e) {
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Puts the vehicle into deletedShortlist at most once per vehicleId. Tracking and logging need
     * a network, and logging also needs a dealer.
     */
    @Override
    public void onVehicleClicked(MotorsVehicle vehicle) {

        // Tracking and logging come before the duplicate check, so they run again even when the
        // vehicle is already queued.
        if (api.isNetworkAvailable()) {
            VehicleTracker.track(TrackingEvent.ShortlistRemove, vehicle);
            if (vehicle.getDealer() != null) {
                logShortlistEvent(vehicle.getVehicleId(), vehicle.getDealer().getId(), vehicle.getVehicleType());
            }
        }

        boolean flag = false;

        for (int i = 0; i < deletedShortlist.size(); i++) {
            if (deletedShortlist.get(i).getVehicleId().equals(
                    vehicle.getVehicleId())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            deletedShortlist.add(vehicle);
        }
    }

    /**
     * Fire-and-forget add log, sent only with a network. Callers pass the dealer id as the ticket
     * and the vehicle type as the position.
     */
    public void logShortlistAdd(long vehicleId, Long ticket, int position) {

        if (api.isNetworkAvailable()) {
            try {
                disposables.add(this.api.logShortlistAdd(vehicleId, ticket, position).subscribe());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a map-view log with the given flags and ignores both outcomes; offline nothing is
     * sent.
     */
    @Override
    public void filterVehicles(Long audit, Long vehicleId, Boolean showMap, Integer searchType) {

        if (this.api.isNetworkAvailable()) {
            try {
                this.disposables.add(this.api.logViewMap(audit, vehicleId, showMap, searchType)
                        .subscribeWith(new ResultObserver<MotorsResponse<Object>>() {

                            @Override
                            protected void onSuccess(MotorsResponse<Object> response) {

                            }

                            @Override
                            protected void handleError(Throwable throwable,
                                                       String message) {

                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the sentShortlist field itself, not a copy.
     */
    @Override
    public List<MotorsVehicle> getVehicles() {
        return sentShortlist;
    }

    /**
     * True when localShortlist holds an entry with this vehicle id, meaning its save is still
     * pending. Unlike isFavourite there is no null check, so vehicle must not be null.
     */
    @Override
    public boolean canCompare(MotorsVehicle vehicle) {
        for (MotorsVehicle v : localShortlist) {
            if (v.getVehicleId().equals(vehicle.getVehicleId())) {
                return true;
            }
        }
        return false;
    }
}
