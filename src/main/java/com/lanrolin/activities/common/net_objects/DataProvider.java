package com.lanrolin.activities.common.net_objects;

public class DataProvider {
    // Base implementations are never called; subclasses provide the values.
    public String getValue() {
        // Throwing null raises a NullPointerException, so the base method always fails.
        throw null;
    }

    public String getLabel() {
        throw null;
    }
}
