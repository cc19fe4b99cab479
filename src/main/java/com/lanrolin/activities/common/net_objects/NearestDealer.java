/*
 * Holds one dealer record that Gson decodes from JSON, matching each field to the key named in its
 * @SerializedName. It also carries a nested MotorsLocation, and Lombok generates the getters,
 * toString, equals and hashCode. Both classes implement Parcelable so an instance can travel
 * through an Android Parcel. writeToParcel writes the fields in a fixed sequence, and the
 * protected constructor, reached through the static CREATOR, reads them back in that same
 * sequence. The location is written as a nested parcelable, so MotorsLocation's own write and read
 * pair runs inside the outer one, and any change to either sequence has to be mirrored in its
 * partner.
 */
package com.lanrolin.activities.common.net_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Lombok makes one getter per field, and equals and hashCode here compare every field, so two
 * dealers are equal only when all fields match, including the Object-typed ones.
 */
@Getter
@ToString
@EqualsAndHashCode
public class NearestDealer implements Serializable, Parcelable {

    @SerializedName("Name")
    String name;

    @SerializedName("Id")
    Long id;

    @SerializedName("LogoImageUrl")
    String logoImageUrl;

    @SerializedName("WebsiteLink")
    String websiteLink;

    @SerializedName("OriginalWebsiteLink")
    String originalWebsiteLink;

    @SerializedName("Email")
    String email;

    /**
     * profile, franchises, latLngOverride and CF247RedirectUrl are typed Object, so Gson fills
     * them with whatever generic structure the JSON holds, such as a map, list, string, number or
     * null. None of the four is written to the parcel, so a copy rebuilt from a Parcel has all of
     * them null.
     */
    @SerializedName("Profile")
    Object profile;

    @SerializedName("PhoneNumber")
    String phoneNumber;

    @SerializedName("ServicePhoneNumber")
    String servicePhoneNumber;

    @SerializedName("PartsPhoneNumber")
    String partsPhoneNumber;

    /**
     * This field is not parcelled at its declared position: it goes through writeValue as the
     * next-to-last entry, just before location.
     */
    @SerializedName("Address")
    MotorsAddress address;

    @SerializedName("AddressEnabled")
    Boolean addressEnabled;

    @SerializedName("MapEnabled")
    Boolean mapEnabled;

    @SerializedName("WebsiteEnabled")
    Boolean websiteEnabled;

    @SerializedName("NumberOfCars")
    Integer numberOfCars;

    @SerializedName("NumberOfVans")
    Integer numberOfVans;

    @SerializedName("ValuationProvider")
    Integer valuationProvider;

    /**
     * The key starts with a lowercase letter, unlike its neighbours, and Gson matches it exactly,
     * so a JSON key spelled SecondaryLogoImageUrl would leave this field null.
     */
    @SerializedName("secondaryLogoImageUrl")
    String secondaryLogoImageUrl;

    @SerializedName("TypeImageUrl")
    String typeImageUrl;

    @SerializedName("IsPremium")
    Boolean isPremium;

    @SerializedName("StockLink")
    String stockLink;

    @SerializedName("Franchises")
    Object franchises;

    /**
     * This distance is a Double, while MotorsLocation reads its own Distance key as an Integer.
     */
    @SerializedName("Distance")
    Double distance;

    @SerializedName("ShowNightOwl")
    Boolean ShowNightOwl;

    @SerializedName("NightOwlEmail")
    String NightOwlEmail;

    @SerializedName("LatLngOverride")
    Object latLngOverride;

    @SerializedName("ShowDeepLink")
    Boolean showDeepLink;

    @SerializedName("DeepLinkLockediFrame")
    Boolean deepLinkLockediFrame;

    @SerializedName("HideCapData")
    Boolean hideCapData;

    @SerializedName("Location")
    MotorsLocation location;

    @SerializedName("Type")
    Integer type;

    @SerializedName("FinanceProvider")
    Integer financeProvider;

    @SerializedName("CF247RedirectUrl")
    Object CF247RedirectUrl;

    @SerializedName("iVendiPaidForAccount")
    Boolean iVendiPaidForAccount;

    @SerializedName("DealerFinanceURL")
    String dealerFinanceURL;

    @SerializedName("DealerFinanceText")
    String dealerFinanceText;

    @SerializedName("NameSEOEncoded")
    String nameSEOEncoded;

    @SerializedName("TownSEOEncoded")
    String townSEOEncoded;

    @SerializedName("NameURLEncoded")
    String nameURLEncoded;

    @SerializedName("DistanceText")
    String distanceText;

    /**
     * The reads must follow writeToParcel step for step, because a Parcel holds no field names and
     * a single read out of step shifts every read after it.
     */
    protected NearestDealer(Parcel in) {
        name = in.readString();
        // A marker byte of 0 means the id was null and no long follows it, while any other byte
        // means an 8-byte long comes next.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        logoImageUrl = in.readString();
        websiteLink = in.readString();
        originalWebsiteLink = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        servicePhoneNumber = in.readString();
        partsPhoneNumber = in.readString();
        byte tmpAddressEnabled = in.readByte();
        // Booleans are decoded as 0 to null, 1 to true and anything else to false; for example,
        // false is written as 2, and since 2 is not 0 and 2 == 1 fails, it reads back as false.
        addressEnabled = tmpAddressEnabled == 0 ? null : tmpAddressEnabled == 1;
        byte tmpMapEnabled = in.readByte();
        mapEnabled = tmpMapEnabled == 0 ? null : tmpMapEnabled == 1;
        byte tmpWebsiteEnabled = in.readByte();
        websiteEnabled = tmpWebsiteEnabled == 0 ? null : tmpWebsiteEnabled == 1;
        if (in.readByte() == 0) {
            numberOfCars = null;
        } else {
            numberOfCars = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfVans = null;
        } else {
            numberOfVans = in.readInt();
        }
        if (in.readByte() == 0) {
            valuationProvider = null;
        } else {
            valuationProvider = in.readInt();
        }
        secondaryLogoImageUrl = in.readString();
        typeImageUrl = in.readString();
        byte tmpIsPremium = in.readByte();
        isPremium = tmpIsPremium == 0 ? null : tmpIsPremium == 1;
        stockLink = in.readString();
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readDouble();
        }
        byte tmpShowNightOwl = in.readByte();
        ShowNightOwl = tmpShowNightOwl == 0 ? null : tmpShowNightOwl == 1;
        NightOwlEmail = in.readString();
        byte tmpShowDeepLink = in.readByte();
        showDeepLink = tmpShowDeepLink == 0 ? null : tmpShowDeepLink == 1;
        byte tmpDeepLinkLockediFrame = in.readByte();
        deepLinkLockediFrame = tmpDeepLinkLockediFrame == 0 ? null : tmpDeepLinkLockediFrame == 1;
        byte tmpHideCapData = in.readByte();
        hideCapData = tmpHideCapData == 0 ? null : tmpHideCapData == 1;
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            financeProvider = null;
        } else {
            financeProvider = in.readInt();
        }
        byte tmpIVendiPaidForAccount = in.readByte();
        iVendiPaidForAccount = tmpIVendiPaidForAccount == 0 ? null : tmpIVendiPaidForAccount == 1;
        dealerFinanceURL = in.readString();
        dealerFinanceText = in.readString();
        nameSEOEncoded = in.readString();
        townSEOEncoded = in.readString();
        nameURLEncoded = in.readString();
        distanceText = in.readString();
        // address and location are read last because they are written last, and the class loaders
        // let readValue and readParcelable create the nested types by name.
        address = (MotorsAddress) in.readValue(MotorsAddress.class.getClassLoader());
        location = in.readParcelable(MotorsLocation.class.getClassLoader());
    }

    /**
     * Android finds the public static field named CREATOR to rebuild instances, and
     * createFromParcel passes the Parcel straight to the protected constructor.
     */
    public static final Creator<NearestDealer> CREATOR = new Creator<NearestDealer>() {
        @Override
        public NearestDealer createFromParcel(Parcel in) {
            return new NearestDealer(in);
        }

        @Override
        public NearestDealer[] newArray(int size) {
            // The new array holds only nulls; the framework then fills it when it unparcels an
            // array of dealers.
            return new NearestDealer[size];
        }
    };

    @Override
    public int describeContents() {
        // The value is 0 because no field holds a file descriptor.
        return 0;
    }

    // Nullable values get a marker byte: 0 = null; Booleans use 1 = true, 2 = false.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so a new field must be
        // added at the same position in both methods.
        dest.writeString(name);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(logoImageUrl);
        dest.writeString(websiteLink);
        dest.writeString(originalWebsiteLink);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(servicePhoneNumber);
        dest.writeString(partsPhoneNumber);
        dest.writeByte((byte) (addressEnabled == null ? 0 : addressEnabled ? 1 : 2));
        dest.writeByte((byte) (mapEnabled == null ? 0 : mapEnabled ? 1 : 2));
        dest.writeByte((byte) (websiteEnabled == null ? 0 : websiteEnabled ? 1 : 2));
        if (numberOfCars == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfCars);
        }
        if (numberOfVans == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfVans);
        }
        if (valuationProvider == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(valuationProvider);
        }
        dest.writeString(secondaryLogoImageUrl);
        dest.writeString(typeImageUrl);
        dest.writeByte((byte) (isPremium == null ? 0 : isPremium ? 1 : 2));
        dest.writeString(stockLink);
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(distance);
        }
        dest.writeByte((byte) (ShowNightOwl == null ? 0 : ShowNightOwl ? 1 : 2));
        dest.writeString(NightOwlEmail);
        dest.writeByte((byte) (showDeepLink == null ? 0 : showDeepLink ? 1 : 2));
        dest.writeByte((byte) (deepLinkLockediFrame == null ? 0 : deepLinkLockediFrame ? 1 : 2));
        dest.writeByte((byte) (hideCapData == null ? 0 : hideCapData ? 1 : 2));
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (financeProvider == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(financeProvider);
        }
        dest.writeByte((byte) (iVendiPaidForAccount == null ? 0 : iVendiPaidForAccount ? 1 : 2));
        dest.writeString(dealerFinanceURL);
        dest.writeString(dealerFinanceText);
        dest.writeString(nameSEOEncoded);
        dest.writeString(townSEOEncoded);
        dest.writeString(nameURLEncoded);
        dest.writeString(distanceText);
        // writeValue puts a type tag before the value, which lets readValue pick the matching
        // reader. writeParcelable writes the class name and then calls
        // MotorsLocation.writeToParcel, or writes a null marker when location is null.
        dest.writeValue(address);
        dest.writeParcelable(location, flags);
    }


    /**
     * The parcel layout of this nested location is lang, lat, address and then distance, with each
     * number preceded by a null-marker byte.
     */
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class MotorsLocation implements Serializable, Parcelable {

        /**
         * The reads follow the same order as writeToParcel below, and any change to one must be
         * mirrored in the other.
         */
        protected MotorsLocation(Parcel in) {
            if (in.readByte() == 0) {
                lang = null;
            } else {
                lang = in.readDouble();
            }
            if (in.readByte() == 0) {
                lat = null;
            } else {
                lat = in.readDouble();
            }
            address = in.readString();
            if (in.readByte() == 0) {
                distance = null;
            } else {
                distance = in.readInt();
            }
        }

        public static final Creator<MotorsLocation> CREATOR = new Creator<MotorsLocation>() {
            @Override
            public MotorsLocation createFromParcel(Parcel in) {
                return new MotorsLocation(in);
            }

            @Override
            public MotorsLocation[] newArray(int size) {
                return new MotorsLocation[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For example, with lang null and lat 51.5 the parcel gets byte 0, then byte 1
            // followed by the double 51.5, then the address string.
            if (lang == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(lang);
            }
            if (lat == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(lat);
            }
            dest.writeString(address);
            if (distance == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(distance);
            }
        }

        /**
         * lang is filled from the JSON key Longitude and lat from Latitude, so the Java names do
         * not match the keys.
         */
        @SerializedName("Longitude")
        Double lang;

        @SerializedName("Latitude")
        Double lat;

        @SerializedName("Address")
        String address;

        /**
         * Distance is an Integer here, so Gson rejects a fractional JSON value such as 1.5 with an
         * exception instead of rounding it.
         */
        @SerializedName("Distance")
        Integer distance;
    }

}
