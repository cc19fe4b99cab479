/*
 * Holds one dealer as read from JSON by Gson, with each field bound to a capitalized key through
 * @SerializedName; Lombok generates getters for every field, value equality and toString, while
 * only name and id get setters.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class Dealer implements Serializable {

    @SerializedName("Name")
    @Setter
    private String name;

    @SerializedName("Id")
    @Setter
    private Long id;

    @SerializedName("LogoImageUrl")
    private String logoImageUrl;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("Address")
    private MotorsAddress address;

    /**
     * Primitive, so a reply without AddressEnabled leaves it false.
     */
    @SerializedName("AddressEnabled")
    private boolean addressEnabled;

    @SerializedName("MapEnabled")
    private boolean mapEnabled;

}
