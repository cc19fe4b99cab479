/*
 * Postal address read by Gson. Its fields are public, with setters for postcode, town, line1 and
 * line3; the other fields are assigned directly. Lombok adds getters, equality and toString.
 * formattedAddress arrives ready-made from the JSON.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MotorsAddress implements Serializable {
    @SerializedName("Line1")
    public String line1;
    @SerializedName("Line2")
    public String line2;
    @SerializedName("Line3")
    public String line3;
    /**
     * The field named country holds the "County" key.
     */
    @SerializedName("County")
    public String country;
    @SerializedName("Town")
    public String town;
    @SerializedName("Postcode")
    public String postcode;
    /**
     * Not rebuilt when a setter changes the parts, so it can fall out of step with them.
     */
    @SerializedName("FormattedAddress")
    public String formattedAddress;

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

}
