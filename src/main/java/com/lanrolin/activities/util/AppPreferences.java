/*
 * Persists small pieces of app state in the injected SharedPreferences under fixed string keys: a
 * postcode, shortlist keys, a user id, user details, facets, search data, UI flags and a short
 * list of recently seen vehicles. Objects are written as JSON through the injected Gson, or
 * through VehicleJsonUtils for the vehicle list, and getRecentlySeen is the only getter that
 * parses JSON back into objects. Some writers use commit, which writes synchronously before
 * returning, and others use apply, which writes in the background. A read right after either one
 * still sees the new value in memory.
 */
package com.lanrolin.activities.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.EmailContactRequest.ClientData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppPreferences {
    private Gson gson;
    private SharedPreferences preferences;
    /**
     * Shared SearchData instance; within this class only saveFacets touches it, to reset its
     * change flag.
     */
    private SearchData searchData;

    @Inject
    public AppPreferences(Gson gson, SharedPreferences preferences, SearchData searchData) {
	this.gson = gson;
	this.preferences = preferences;
	this.searchData = searchData;
    }

    public void savePostCode(String postCode) {
	preferences.edit().putString("PostCode", postCode).commit();
    }

    public void saveShortlistKey(String shortlistKey) {
	preferences.edit().putString("SHORTLIST_KEY", shortlistKey).apply();
    }

    /**
     * Keeps at most four vehicles, newest first. A vehicle whose id is already stored leaves the
     * list untouched, so it is not moved to the front. For a new vehicle, when four are stored the
     * last is dropped before inserting at index 0, e.g. [A, B, C, D] plus E gives [E, A, B, C].
     */
    public void addRecentlySeen(MotorsVehicle vehicle) {
	List<MotorsVehicle> vehicles = getRecentlySeen();

	boolean alreadyExists = false;
	for (int i = 0; i < vehicles.size(); i++) {
	    if (vehicles.get(i).getVehicleId().equals(vehicle.getVehicleId())) {
		alreadyExists = true;
		break;
	    }
	}

	if (!alreadyExists) {
	    // These fields are cleared on the caller's own object, so the instance the caller still
	    // holds changes too, and they are not written to storage.
	    vehicle.setParkersReview(null);
	    vehicle.setCapData(null);
	    vehicle.setAssociatedVehicles(null);

	    if (vehicles.size() >= 4)
		vehicles.remove(vehicles.size() - 1);

	    vehicles.add(0, vehicle);
	    preferences.edit().putString("RECENTLY_SEEN",
		    VehicleJsonUtils.serializeUniqueVehicles(vehicles)).commit();
	}
    }

    public void saveRememberNightOwl(ClientData motorsVehicle) {
	preferences.edit().putString("REMEMBER_NIGHT_OWL", gson.toJson(motorsVehicle)).apply();
    }

    public void setSearchCollapseMode(boolean isSearchCollapsed) {
	preferences.edit().putBoolean("SEARCH_COLLAPSE_MODE", isSearchCollapsed).apply();
    }

    public void saveSearchData(SearchData searchData) {
	preferences.edit().putString("Data", gson.toJson(searchData)).apply();
    }

    public void saveFacets(String facets) {
	preferences.edit().putString("Facets", facets).apply();
	// Side effect on shared state: every holder of this SearchData instance sees its change flag
	// reset to false once facets are stored.
	searchData.setChange(false);
    }

    public void saveSentShortlistKey(String shortlistKey) {
	preferences.edit().putString("SENT_SHORTLIST_KEY", shortlistKey).apply();
    }

    public void saveUid(String uid) {
	preferences.edit().putString("UID_KEY", uid).apply();
    }

    public void markIntroShown() {
	preferences.edit().putBoolean("introShowed", true).apply();
    }

    public String getDeletedShortlistKey() {
	return preferences.getString("DELETED_SHORTLIST_KEY", null);
    }

    /**
     * Returns the stored text unparsed, either JSON from saveFullUserDetail or whatever string
     * saveFullUserDetailString stored; an empty string when absent.
     */
    public String getFullUserDetail() {
	return preferences.getString("FullUserDetail", "");
    }

    public String getSearchGuid() {
	return preferences.getString("SEARCH_GUID", null);
    }

    public String getPostCode() {
	return preferences.getString("PostCode", "");
    }

    public String getShortlistKey() {
	return preferences.getString("SHORTLIST_KEY", null);
    }

    public List<MotorsVehicle> getRecentlySeen() {
	String json = preferences.getString("RECENTLY_SEEN", null);
	if (json != null)
	    return VehicleJsonUtils.parseVehicles(json);
	return new ArrayList<>();
    }

    /**
     * Returns the ClientData JSON written by saveRememberNightOwl without parsing it, or null when
     * absent.
     */
    public String getRememberNightOwl() {
	return preferences.getString("REMEMBER_NIGHT_OWL", null);
    }

    public boolean isSearchCollapseMode() {
	return preferences.getBoolean("SEARCH_COLLAPSE_MODE", false);
    }

    public String getFacets() {
	return preferences.getString("Facets", "");
    }

    public String getSentShortlistKey() {
	return preferences.getString("SENT_SHORTLIST_KEY", null);
    }

    public String getUid() {
	return preferences.getString("UID_KEY", "");
    }

    public boolean isRememberMe() {
	return preferences.getBoolean("RememberMe", false);
    }

    public boolean isIntroShown() {
	return preferences.getBoolean("introShowed", false);
    }

    public void clearDeletedShortlistKey() {
	preferences.edit().remove("DELETED_SHORTLIST_KEY").apply();
    }

    public void clearFullUserDetail() {
	preferences.edit().remove("FullUserDetail").commit();
    }

    public void clearShortlistKey() {
	preferences.edit().remove("SHORTLIST_KEY").apply();
    }

    public void clearRememberNightOwl() {
	preferences.edit().remove("REMEMBER_NIGHT_OWL").apply();
    }

    public void clearSentShortlistKey() {
	preferences.edit().remove("SENT_SHORTLIST_KEY").apply();
    }

    public void clearUid() {
	preferences.edit().remove("UID_KEY").commit();
    }

    public void saveSearchDataByType(SearchData searchData, boolean isCarSearch) {
	// The flag picks one of two keys so the two kinds of search data are kept apart: true writes
	// car_sd, false writes can_sd.
	preferences.edit().putString(isCarSearch ? "car_sd" : "can_sd", gson.toJson(searchData)).apply();
    }

    public void saveDeletedShortlistKey(String shortlistKey) {
	preferences.edit().putString("DELETED_SHORTLIST_KEY", shortlistKey).apply();
    }

    public void saveFullUserDetail(FullDetail userDetail) {
	preferences.edit().putString("FullUserDetail", gson.toJson(userDetail)).commit();
    }

    public void saveFullUserDetailString(String userDetail) {
	preferences.edit().putString("FullUserDetail", userDetail).apply();
    }

    public void saveSearchGuid(String guid) {
	preferences.edit().putString("SEARCH_GUID", guid).apply();
    }

    public void setCarSearchSelected(Boolean isCarSearchSelected) {
	// putBoolean unboxes the Boolean, so a null argument throws NullPointerException.
	preferences.edit().putBoolean("IS_CAR_SEARCH_SELECTED", isCarSearchSelected).apply();
    }
}
