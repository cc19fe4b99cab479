package com.lanrolin.activities.common.net_objects;

import java.io.Serializable;

/**
 * Listing contexts, each tied to a short code string; for example, ShortList.getCode() returns
 * "sl".
 */
public enum ListingCategory implements Serializable {
    SearchResults("sr"),
    ShortList("sl"),
    AssociatedVehicle("av"),
    DealerStock("ds");
    String code;

    ListingCategory(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
