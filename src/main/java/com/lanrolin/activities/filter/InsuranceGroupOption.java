package com.lanrolin.activities.filter;

/**
 * Insurance group bands (groups 1 to 50). Codes are strings such as "0-10" (group 10 or lower), with
 * "*" for Any.
 */
public enum InsuranceGroupOption implements FilterOption {
    Any("Insurance Group (Any)", "*"), INSURANCE_GROUP_5("Insurance group 5 or lower", "0-5"),
    INSURANCE_GROUP_10("Insurance group 10 or lower", "0-10"), INSURANCE_GROUP_15("Insurance group 15 or lower", "0-15"),
    INSURANCE_GROUP_20("Insurance group 20 or lower", "0-20"), INSURANCE_GROUP_25("Insurance group 25 or lower", "0-25"),
    INSURANCE_GROUP_30("Insurance group 30 or lower", "0-30"), INSURANCE_GROUP_40("Insurance group 40 or lower", "0-40");

    // Label
    private String label;
    // Code
    private String code;

    InsuranceGroupOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the InsuranceGroupOption for the given code, ignoring case. No match falls back
     * to 0, the position of Any.
     */
    public static int indexOfCode(String code) {
        for (int i = 0; i < InsuranceGroupOption.values().length; i++) {
            if (InsuranceGroupOption.values()[i].getCode().equalsIgnoreCase(code)) {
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
        for (InsuranceGroupOption option : InsuranceGroupOption.values()) {
            if (label.equals(option.label)) {
                return option.code;
            }
        }
        return InsuranceGroupOption.Any.code;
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
