/*
 * Gson-mapped record of one user email activity, holding its identifier, email name and
 * description, vehicle links and image, nested dealer entries and vehicle details.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserEmailActivity implements Serializable {
    /**
     * As a primitive long, a missing ActivityId leaves 0 instead of null.
     */
    @SerializedName("ActivityId")
    private long activityId;
    @SerializedName("Version")
    private String version;
    @SerializedName("EmailName")
    private String emailName;
    @SerializedName("EmailDescription")
    private String emailDescription;
    /**
     * The creation date is kept as the raw JSON string, and nothing here parses it.
     */
    @SerializedName("CreatedDate")
    private String createDate;
    @SerializedName("Vehicle")
    private String vehicle;
    @SerializedName("VehicleId")
    private String vehicleID;
    @SerializedName("VehicleImageUrl")
    private String vehicleImageUrl;
    @SerializedName("VehicleUrl")
    private String vehicleUrl;
    /**
     * DealerDetails is a JSON array, and this list holds every entry of it.
     */
    @SerializedName("DealerDetails")
    private List<Dealer> dealer;
    @SerializedName("VehicleDetails")
    private MotorsVehicle vehicleDetails;
    @SerializedName("EmailWMWData")
    private String emailWMWData;
}
