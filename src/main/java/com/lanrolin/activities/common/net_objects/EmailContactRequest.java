/*
 * Gson-mapped request body for an email contact: a type string plus a nested ClientData holding
 * the sender's details and request flags. Lombok generates getters, equality, toString, all-args
 * constructors and builders named EmailContactRequestBuilder and ClientDataBuilder. The outer
 * builder takes a finished ClientData, so that object is built first and then passed in.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@Builder(
        builderClassName = "EmailContactRequestBuilder"
)
public class EmailContactRequest implements Serializable {

    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @Builder(builderClassName = "ClientDataBuilder",
            access = AccessLevel.PUBLIC)
    public static class ClientData implements Serializable {

        /**
         * Each JSON key must match exactly, because Gson compares names case-sensitively.
         */
        @SerializedName("FullName")
        private String fullName;

        @SerializedName("Email")
        private String email;

        @SerializedName("PhoneNumber")
        private String phoneNumber;

        /**
         * The key keeps a lowercase "i" ("Callbackinstruction"), and the field name copies it.
         */
        @SerializedName("Callbackinstruction")
        private String callbackinstruction;

        @SerializedName("Message")
        private String message;

        /**
         * The flags are boxed Booleans, so a flag left unset in the builder stays null rather than
         * false.
         */
        @SerializedName("CarbonCopy")
        private Boolean carbonCopy;

        @SerializedName("TestDrive")
        private Boolean testDrive;

        @SerializedName("SaveToCookie")
        private Boolean saveToCookie;

        @SerializedName("Availability")
        private Boolean availability;

        @SerializedName("ServiceHistory")
        private Boolean serviceHistory;

        @SerializedName("Reservation")
        private Boolean reservation;

        @SerializedName("DealerId")
        private Long dealerId;

        @SerializedName("VehicleId")
        private Integer vehicleId;

        @SerializedName("PostCode")
        private String postCode;

        @SerializedName("RequestMorePhotos")
        private Boolean requestMorePhotos;

        /**
         * The field name differs from its key: "RequestVideo" fills requestMoreVideo, and the
         * getter is getRequestMoreVideo().
         */
        @SerializedName("RequestVideo")
        private Boolean requestMoreVideo;
    }

    @SerializedName("Type")
    private String type;

    @SerializedName("ClientData")
    private ClientData clientData;

}
