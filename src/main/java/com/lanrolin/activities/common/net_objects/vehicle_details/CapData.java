/*
 * Holds three Gson-mapped lists read from JSON: equipment grouped by category, technical specs
 * grouped by category, and named feature images; each list stays null when its key is absent.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CapData implements Serializable {

    @Expose
    @SerializedName("Equipments")
    private List<EquipmentCategory> equipments = null;

    @Expose
    @SerializedName("TechnicalSpecs")
    private List<SpecCategory> technicalSpecs = null;

    @Expose
    @SerializedName("Features")
    private List<NamedImage> features = null;

}
