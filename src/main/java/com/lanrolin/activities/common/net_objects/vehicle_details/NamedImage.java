/*
 * Pairs a display name with an image name read from JSON; with getters only, Gson deserialization
 * is how both fields get their values.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class NamedImage implements Serializable{

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("ImageName")
    private String imageName;

}
