/*
 * Gson-mapped pair of a vehicle make and trim with a count, which toChoiceItem turns into a
 * ChoiceItem.
 */
package com.lanrolin.activities.common.net_objects;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Trim implements Serializable {
    transient boolean isSelected;
    @SerializedName("Make")
    String make;
    @SerializedName("Trim")
    String trim;
    @SerializedName("Count")
    Integer count;

    /**
     * Joins make and trim with '#' for the name and uses count as the value; for example, make
     * "M", trim "T" and count 4 give "M#T" and 4, while a null part prints as "null".
     */
    public ChoiceItem toChoiceItem() {
        ChoiceItem item = new ChoiceItem();
        item.setName(getMake() + "#" + getTrim());
        item.setValue(getCount());
        return item;
    }
}
