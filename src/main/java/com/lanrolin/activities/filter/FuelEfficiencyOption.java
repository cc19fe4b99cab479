package com.lanrolin.activities.filter;

/**
 * Fuel economy bands in mpg. Codes are strings such as "50+" (50 mpg or more), with "*" for Any.
 */
public enum FuelEfficiencyOption implements FilterOption {
    Any("Fuel Efficiency (Any)", "*"), MPG_30("30 mpg and above", "30+"), MPG_40("40 mpg and above", "40+"),
    MPG_50("50 mpg and above", "50+"), MPG_60("60 mpg and above", "60+"), MPG_70("70 mpg and above", "70+");

    // Label
    private String label;
    // Code
    private String code;

    FuelEfficiencyOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the FuelEfficiencyOption for the given code, ignoring case. No match falls back
     * to 0, the position of Any.
     */
    public static int indexOfCode(String code) {
        for (int i = 0; i < FuelEfficiencyOption.values().length; i++) {
            if (FuelEfficiencyOption.values()[i].getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Labels must match exactly, case included, and a null label throws. An unknown label gives
     * Any's code "*".
     */
    public static String codeForLabel(String label) {
        for (FuelEfficiencyOption option : FuelEfficiencyOption.values()) {
            if (label.equals(option.label)) {
                return option.code;
            }
        }
        return FuelEfficiencyOption.Any.code;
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
