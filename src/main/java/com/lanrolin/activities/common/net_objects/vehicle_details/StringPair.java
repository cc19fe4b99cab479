/*
 * Two-string entry whose JSON keys Item1 and Item2 map to key and value; with getters only, Gson
 * deserialization supplies both fields.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class StringPair implements Serializable {

    @Expose
    @SerializedName("Item1")
    private String key;

    @Expose
    @SerializedName("Item2")
    private String value;
}
