package com.lanrolin.activities.filter;

/**
 * Minimum battery range in miles. The code is the mileage as a string, e.g. "150" for LEAST_150.
 */
public enum BatteryRange implements FilterOption {
    Any("Battery range (Any)", ""), LEAST_100("At least 100 miles", "100"), LEAST_150("At least 150 miles", "150"),
    LEAST_200("At least 200 miles", "200"), LEAST_250("At least 250 miles", "250");

    // Label
    private String label;
    // Code
    private String code;

    BatteryRange(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the BatteryRange for the given code
     *
     * @param code the code for which the index is required
     * @return the index of the code
     */
    public static int indexOfCode(String code) {
        BatteryRange[] values = BatteryRange.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Labels must match exactly, and a null label throws. An unknown label gives Any's code.
     */
    public static String codeForLabel(String label) {
        for (BatteryRange rangeOption : BatteryRange.values()) {
            if (label.equals(rangeOption.label)) {
                return rangeOption.code;
            }
        }
        return Any.code;
    }

    @Override
    public int getNumericValue() {
        return 0;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCode() {
        return code;
    }
}
