package com.lanrolin.activities.filter;

/**
 * Fast charge time choices. getNumericValue is always 0, so only the string code carries a value.
 */
public enum ChargeTime implements FilterOption {
    Any("Fast Charge Time (Any)", ""), UNDER_30("Under 30 minutes", "30"),
    UNDER_45("Under 45 minutes", "45"), UNDER_60("Under 60 minutes", "60");

    // Label
    private String label;
    // Code
    private String code;

    ChargeTime(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the ChargeTime for the given code
     *
     * @param code the code for which the index is required
     * @return the index of the code
     */
    public static int indexOfCode(String code) {

        ChargeTime[] values = ChargeTime.values();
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
        for (ChargeTime chargeTime : ChargeTime.values()) {
            if (label.equals(chargeTime.label)) {
                return chargeTime.code;
            }
        }
        return ChargeTime.Any.code;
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
