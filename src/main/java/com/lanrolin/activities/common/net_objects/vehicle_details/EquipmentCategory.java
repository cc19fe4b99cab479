/*
 * Maps one JSON object to a category label and the plain list of equipment names under it; with
 * getters only and no setters, Gson fills both fields during deserialization.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class EquipmentCategory implements Serializable{

    @Expose
    @SerializedName("Category")
    private String category;

    @Expose
    @SerializedName("CategoryEquipmentList")
    private List<String> equipmentNames = null;

}
