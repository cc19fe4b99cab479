/*
 * Sale status choices mapping a display label to a short value string. The enum does not implement
 * FilterOption. For example, "Cars for sale" gives "notsold".
 */
package com.lanrolin.activities.filter;

public enum SaleStatus {
    Any("All cars", "both"), Sold("Sold cars", "sold"), Both("Cars for sale", "notsold");

    // Sale Status Label
    private String label;
    // Sale Status Value
    private String code;

    SaleStatus(String label, String code) {
        this.label = label;
        this.code = code;
    }

    public static String valueForLabel(String label) {
        for (SaleStatus value : SaleStatus.values()) {
            // The match ignores case, and a null or unknown label falls back to "both".
            if (value.getLabel().equalsIgnoreCase(label)) {
                return value.getValue();
            }
        }
        return SaleStatus.Any.getValue();
    }

    public String getValue() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
