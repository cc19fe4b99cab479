package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

public class DataProvider {
    @SerializedName("Url")
    private String url;

    public String getUrl() {
        return url;
    }

    // Base implementations are never called; subclasses provide the values.
    public String getValue() {
        // Throwing null raises a NullPointerException, so the base method always fails.
        throw null;
    }

    public String getLabel() {
        throw null;
    }
}
