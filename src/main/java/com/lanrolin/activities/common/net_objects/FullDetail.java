/*
 * Account snapshot parsed by Gson: user details, saved searches and vehicles, email activity, a
 * removed-vehicle count and an advert flag. mergeFrom takes in a newer snapshot. User details are
 * copied into the User already held, so anyone holding getUser() sees the update. Every other
 * field is replaced by reference.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class FullDetail implements Serializable {

    @SerializedName("UserDetails")
    private User user;

    @SerializedName("SavedSearches")
    private List<SavedSearch> savedSearches;

    @SerializedName("SavedVehicles")
    private List<MotorsVehicle> savedVehicles;

    @SerializedName("EmailActivity")
    private SubEmail emailActivity;

    @SerializedName("RemovedVehiclesCount")
    private Integer removedVehiclesCount;

    @SerializedName("Advert")
    private Boolean advert;


    /**
     * Creates the User on first use so copyFrom always has a target. That instance is then kept
     * across later calls.
     */
    public void setUserDetails(final User user) {
        if (this.user == null) {
            this.user = new User();
        }
        this.user.copyFrom(user);
    }

    /**
     * newDetail must be non-null. The lists are shared with newDetail, not copied. Its null fields
     * overwrite current values, except the user.
     */
    public void mergeFrom(FullDetail newDetail) {
        setUserDetails(newDetail.getUser());
        setSavedSearches(newDetail.getSavedSearches());
        savedVehicles = newDetail.getSavedVehicles();
        emailActivity = newDetail.getEmailActivity();
        removedVehiclesCount = newDetail.getRemovedVehiclesCount();
        advert = newDetail.getAdvert();
    }

    public void setSavedSearches(List<SavedSearch> savedSearches) {
        this.savedSearches = savedSearches;
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class SubEmail implements Serializable {
        /**
         * The outer "EmailActivity" object holds a second, nested "EmailActivity" array.
         */
        @SerializedName("EmailActivity")
        private List<UserEmailActivity> emailActivity;
    }

}
