/*
 * Braked towing weight choices, each pairing an "At least N kg" label with the weight as a string
 * code, with Any using code "1". indexOfCode maps a stored code to a position in values(), and
 * codeForLabel maps a chosen label to its code. Both fall back to Any. getNumericValue returns 0,
 * so the weight is only available as the code string.
 */
package com.lanrolin.activities.filter;

public enum MaxTowingBraked implements FilterOption {
    Any("Max Towing Braked (Any)", "1"), MAX_TOWING_BRAKED_TYPE_250("At least 250 kg", "250"),
    MAX_TOWING_BRAKED_TYPE_500("At least 500 kg", "500"), MAX_TOWING_BRAKED_TYPE_750("At least 750 kg", "750"),
    MAX_TOWING_BRAKED_TYPE_1000("At least 1000 kg", "1000"), MAX_TOWING_BRAKED_TYPE_1250("At least 1250 kg", "1250"),
    MAX_TOWING_BRAKED_TYPE_1500("At least 1500 kg", "1500"), MAX_TOWING_BRAKED_TYPE_1750("At least 1750 kg", "1750"),
    MAX_TOWING_BRAKED_TYPE_2000("At least 2000 kg", "2000"), MAX_TOWING_BRAKED_TYPE_2250("At least 2250 kg", "2250"),
    MAX_TOWING_BRAKED_TYPE_2500("At least 2500 kg", "2500"), MAX_TOWING_BRAKED_TYPE_2750("At least 2750 kg", "2750"),
    MAX_TOWING_BRAKED_TYPE_3000("At least 3000 kg", "3000"), MAX_TOWING_BRAKED_TYPE_3250("At least 3250 kg", "3250"),
    MAX_TOWING_BRAKED_TYPE_3500("At least 3500 kg", "3500");

    // Label
    private String label;
    // Code
    private String code;

    MaxTowingBraked(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the MaxTowingBraked for the given code
     *
     * @param code the code for which the index is required
     * @return the index of the code
     */
    public static int indexOfCode(String code) {

        // values() returns a fresh array, so it is taken once here. The match ignores case. For
        // example, "1500" gives index 6, counting Any as 0.
        MaxTowingBraked[] values = MaxTowingBraked.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        // An unknown or null code gives 0, the position of Any.
        return 0;
    }

    public static String codeForLabel(String label) {
        for (MaxTowingBraked towingBraked : MaxTowingBraked.values()) {
            // The match is case-sensitive, and a null label throws NullPointerException. Labels
            // other than Any read the same as in MaxTowingUnbraked, so for example "At least 500
            // kg" gives "500" in either enum.
            if (label.equals(towingBraked.label)) {
                return towingBraked.code;
            }
        }
        // An unmatched label yields "1".
        return MaxTowingBraked.Any.code;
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
