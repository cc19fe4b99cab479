/*
 * Presenter for the main screen that holds the injected search, user and shortlist objects and
 * keeps three opened-screen flags. The flags live only in fields. They survive recreation through
 * onSaveState and onRestoreState, which use the same three Bundle keys. resetSearch and
 * onCarTypeChanged change the shared SearchData, FullDetail and User objects in place with
 * copyFrom or mergeFrom, so any other holder of those instances sees the change. The login and
 * session checks read AppPreferences and the User profile.
 */
package com.lanrolin.activities.app.main.p;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.AppPreferences;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class MainPresenter extends BasePresenter<MainView> implements PresenterLifecycle {

    private MainView view;
    /**
     * Each flag is false until its setter or onRestoreState changes it, and resetSearch leaves all
     * three alone.
     */
    private boolean settingFragmentOpened, buyFragmentOpened, shortlistFragmentOpened;
    private FullDetail userData;
    private AppPreferences Preferences;
    private User userProfile;
    private List<MotorsVehicle> localShortlist, sentShortlist;
    /**
     * The active search plus one stored copy for each vehicle type. onCarTypeChanged moves
     * contents between them and never replaces the references.
     */
    private SearchData searchData, carSearchData, canSearchData;

    @Inject
    protected MainPresenter(MainView view, FullDetail userData, AppPreferences preferences,
                            User userProfile, @Named("Data") SearchData searchData,
                            @Named("car_sd") SearchData carSearchData, @Named("can_sd") SearchData canSearchData,
                            @Named("localShortlist") List<MotorsVehicle> localShortlist,
                            @Named("sentShortlist") List<MotorsVehicle> sentShortlist) {
        super(view);
        this.view = view;
        this.userData = userData;
        Preferences = preferences;
        this.userProfile = userProfile;
        this.localShortlist = localShortlist;
        this.sentShortlist = sentShortlist;
        this.searchData = searchData;
        this.carSearchData = carSearchData;
        this.canSearchData = canSearchData;
    }

    public void setBuyFragmentOpened(boolean buyFragmentOpened) {
        this.buyFragmentOpened = buyFragmentOpened;
    }

    /**
     * Answers from the stored intro-shown flag in AppPreferences, not from the User profile or its
     * uid.
     */
    public boolean isLoggedIn(){
        return Preferences.isIntroShown();
    }

    /**
     * Synchronized, so two resets on this presenter cannot interleave their in-memory and stored
     * clears.
     */
    public synchronized void resetSearch() {

        // Copying a blank object in, instead of assigning a new one, clears the instance shared
        // through injection. carSearchData and canSearchData are left unchanged.
        searchData.copyFrom(new SearchData());

        userData.mergeFrom(new FullDetail());
        userProfile.copyFrom(new User());
        Preferences.saveFullUserDetail(new FullDetail());
        Preferences.clearUid();
        Preferences.clearDeletedShortlistKey();
        Preferences.clearShortlistKey();
        Preferences.clearSentShortlistKey();
        Preferences.clearRememberNightOwl();
        // The view is told last, once both the in-memory objects and the preferences are blank.
        view.resetView();
    }

    @Override
    public void onSaveState(Bundle outstate) {
        // A null Bundle is ignored. These three keys must match the ones read in onRestoreState.
        if (outstate != null) {
            outstate.putBoolean("OPENED_BUYFRAGMENT", buyFragmentOpened);
            outstate.putBoolean("OPENED_SETTINGFRAGMENT", settingFragmentOpened);
            outstate.putBoolean("OPENED_SHORTLISTFRAGMENT", shortlistFragmentOpened);
        }
    }

    @Override
    public void onRestoreState(Bundle outstate) {
        if (outstate != null) {
            // Missing keys default to false, so a Bundle without them restores all three screens
            // as closed.
            buyFragmentOpened = outstate.getBoolean("OPENED_BUYFRAGMENT", false);
            shortlistFragmentOpened = outstate.getBoolean("OPENED_SHORTLISTFRAGMENT",false);
            settingFragmentOpened = outstate.getBoolean("OPENED_SETTINGFRAGMENT", false);
        }
    }

    public void onCarTypeChanged (VehicleType vehicleType) {
        // User details are persisted on every call, even when the type is unchanged and the method
        // returns early.
        Preferences.saveFullUserDetail(userData);

        // The requested type is already active, so there is nothing to swap.
        if (searchData.getType() == vehicleType.getValue()) {
            return;
        }

        // keep the current search for its type and switch to the stored search of the other type
        if (searchData.getType() != VehicleType.UsedCars.getValue()) {
            // Any type other than UsedCars counts as the other side here. For example, if the
            // active search is not UsedCars and UsedCars is requested, the current search is
            // stored in canSearchData, carSearchData becomes active, and car search is marked
            // selected.
            canSearchData.copyFrom(searchData);
            searchData.copyFrom(carSearchData);
            Preferences.setCarSearchSelected(true);
        } else {
            carSearchData.copyFrom(searchData);
            searchData.copyFrom(canSearchData);
            Preferences.setCarSearchSelected(false);
        }
        // The type is set after the copy, so the active search carries the requested type whatever
        // the stored copy held.
        searchData.setType(vehicleType.getValue());
    }

    public boolean isBuyFragmentOpened() {
        return buyFragmentOpened;
    }

    public int getLocalShortlistCount() {
        return localShortlist.size();
    }

    public int getSentShortlistCount() {
        return sentShortlist.size();
    }

    public boolean isSettingFragmentOpened() {
        return settingFragmentOpened;
    }

    public boolean isSearchEnabled(){
        // A null Boolean counts as false, so search stays disabled until the postcode-changed flag
        // is set.
        return searchData.getPostCodeChanged() == null ? false : searchData.getPostCodeChanged();
    }


    public boolean restoreUserSession() {
        // reload the stored user details when the profile has a name but an empty uid
        if (userProfile.getFirstName() != null && userProfile.getUid() != null && userProfile.getUid().isEmpty() && !userProfile.getUid().equalsIgnoreCase("NEW_SOCIAL_USER")) {

            Gson gson = new Gson();
            String userJson = Preferences.getFullUserDetail();
            try {
                // Any exception from parsing or copying is caught, so a bad stored value leaves
                // the session unrestored instead of crashing. If the merge succeeded before a
                // later step failed, it is not rolled back.
                userData.mergeFrom(gson.fromJson(userJson, FullDetail.class));
                userProfile.copyFrom(userData.getUser());
            } catch (Exception e) {
                // unreadable stored details are ignored
            }
        }
        // The uid is compared ignoring case, so "abc" gives true while "", null or
        // "new_social_user" give false.
        return userProfile.getUid() != null && !userProfile.getUid().isEmpty() && !userProfile.getUid().equalsIgnoreCase("NEW_SOCIAL_USER");
    }

    public void setSettingFragmentOpened(boolean settingFragmentOpened) {
        this.settingFragmentOpened = settingFragmentOpened;
    }

    public void setShortlistFragmentOpened(boolean shortlistFragmentOpened) {
        this.shortlistFragmentOpened = shortlistFragmentOpened;
    }
}
