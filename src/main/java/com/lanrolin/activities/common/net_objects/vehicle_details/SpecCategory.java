/*
 * Maps one JSON spec group to a category label plus its list of key/value entries, each a
 * StringPair; with getters only, Gson fills both fields.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class SpecCategory implements Serializable {

    @Expose
    @SerializedName("Category")
    private String category;

    @Expose
    @SerializedName("CategorySpecList")
    private List<StringPair> specs = null;

}
