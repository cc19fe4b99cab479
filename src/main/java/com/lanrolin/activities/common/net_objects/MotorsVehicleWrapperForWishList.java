/*
 * Holds the list of saved vehicles that Gson reads from the "SavedVehicles" key, with getter,
 * equality and toString.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MotorsVehicleWrapperForWishList implements Serializable {
    @SerializedName("SavedVehicles")
    List<MotorsVehicle> savedVehicles;
}
