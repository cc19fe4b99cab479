/*
 * Holds a user account as read and written by Gson, where each annotated field maps to the named
 * JSON key, plus transient client-side state such as address parts, coordinates, counters, sign-in
 * status and social provider type. Transient fields are skipped by Gson, by Java serialization and
 * by Lombok's generated equals and hashCode. copyFrom overwrites this instance in place, field by
 * field, from another User, so an existing object can be refreshed without being replaced.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;
import com.lanrolin.activities.filter.AccountType;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class User implements Serializable {
    @SerializedName("UID")
    private String uid;
    /**
     * The JSON key "Id" is stored in ticket, not in a field named id.
     */
    @SerializedName("Id")
    private String ticket;

    @SerializedName("ProviderName")
    private String providerName;
    @SerializedName("Salutation")
    private String salutation;

    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("EmailAddress")
    private String email;

    private transient String phoneNumber;
    private transient String houseNumberOrName;

    @SerializedName("Address")
    private MotorsAddress address;

    /**
     * After Java deserialization these fields are null rather than "", because field initializers
     * of a Serializable class are not rerun and transient fields get their default values; Gson
     * builds objects through the no-args constructor, so it keeps the "" values.
     */
    private transient String streetName = "";
    private transient String townCity = "";
    private transient String county = "";
    private transient String country = "";
    private transient String lat;
    private transient String lng;

    @SerializedName("Subscriptions")
    private List<String> subscriptionList;

    @SerializedName("Username")
    private String userName;
    @SerializedName("Password")
    private String password;
    @SerializedName("Year")
    private String year;

    @SerializedName("MembershipUserKey")
    private String membershipUserKey;
    @SerializedName("Month")
    private String month;
    @SerializedName("MobileNumber")
    private String mobileNumber;

    /**
     * For the same reason, this field is null rather than Default after Java deserialization.
     */
    private transient AccountType socialProviderType = AccountType.Default;
    private transient boolean responseIsValid = false;

    /**
     * Boxed Booleans stay null when the JSON key is absent, which is distinct from an explicit
     * false.
     */
    @SerializedName("Competitions")
    private Boolean competitions;

    @SerializedName("MotorsUpdates")
    private Boolean motorsUpdates;

    @SerializedName("LatestNews")
    private Boolean latestNews;

    @SerializedName("ThirdParties")
    private Boolean selectThirdParty;

    private transient boolean signIn;

    private transient long lastReceivedNotificationDate = 0;

    private transient int countSavedSearches = 0;
    private transient int countShortlist = 0;
    private transient int countEmails = 0;
    private transient int countNotifications = 0;

    private transient int countRemovedVehicles = 0;
    private transient int countNotificationCars = 0;

    private transient String searchGuid;

    // A null source copies the defaults of a new User.
    public void copyFrom(User user) {
        if (user == null) user = new User();

        // userName, responseIsValid, countShortlist, countEmails and countNotifications are not
        // copied and keep their current values.
        setFirstName(user.getFirstName());
        setLastName(user.getLastName());
        setProviderName(user.getProviderName());
        setTicket(user.getTicket());
        setUid(user.getUid());
        setEmail(user.getEmail());
        setPassword(user.getPassword());
        setYear(user.getYear());

        setMobileNumber(user.getMobileNumber());

        // Lombok setters assign the reference, so after the copy both users share the same address
        // object and subscription list.
        setAddress(user.getAddress());
        setCompetitions(user.getCompetitions());
        setCountNotificationCars(user.getCountNotificationCars());
        setCountry(user.getCountry());
        setCounty(user.getCounty());
        setCountRemovedVehicles(user.getCountRemovedVehicles());
        setCountSavedSearches(user.getCountSavedSearches());
        setTownCity(user.getTownCity());
        // Sign-in state, provider type and coordinates are transient, so they travel only through
        // this copy and never through JSON.
        setSignIn(user.isSignIn());
        setStreetName(user.getStreetName());
        setSubscriptionList(user.getSubscriptionList());
        setSocialProviderType(user.getSocialProviderType());

        setSelectThirdParty(user.getSelectThirdParty());
        setSearchGuid(user.getSearchGuid());
        setSalutation(user.getSalutation());
        setPhoneNumber(user.getPhoneNumber());
        setMotorsUpdates(user.getMotorsUpdates());
        setMonth(user.getMonth());
        setMembershipUserKey(user.getMembershipUserKey());
        setLat(user.getLat());
        setLng(user.getLng());
        setLatestNews(user.getLatestNews());
        setLastReceivedNotificationDate(user.getLastReceivedNotificationDate());
        setLastName(user.getLastName());
        setHouseNumberOrName(user.getHouseNumberOrName());
    }
}
