/*
 * Unbraked towing weight choices up to 750 kg, with the same label and code pairing and lookup
 * rules as the braked list. Any again uses code "1". The constant names repeat those of the braked
 * enum.
 */
package com.lanrolin.activities.filter;

public enum MaxTowingUnbraked implements FilterOption {
    Any("Max Towing UnBraked (Any)", "1"), MAX_TOWING_BRAKED_TYPE_250("At least 250 kg", "250"),
    MAX_TOWING_BRAKED_TYPE_500("At least 500 kg", "500"), MAX_TOWING_BRAKED_TYPE_750("At least 750 kg", "750");

    // Label
    private String label;
    // Code
    private String code;

    MaxTowingUnbraked(String label, String code) {
        // Delegates to the three-argument constructor, which sets only label and code.
        this(label, code, label);
    }

    MaxTowingUnbraked(String label, String code, String imageName) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the MaxTowingUnbraked for the given code
     *
     * @param code the code for which the index is required
     * @return the index of the code
     */
    public static int indexOfCode(String code) {

        MaxTowingUnbraked[] values = MaxTowingUnbraked.values();
        for (int i = 0; i < values.length; i++) {
            // The match ignores case. For example, "750" gives 3, and a null or unknown code gives
            // 0, the position of Any.
            if (values[i].getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    public static String codeForLabel(String label) {
        for (MaxTowingUnbraked towingBraked : MaxTowingUnbraked.values()) {
            if (label.equals(towingBraked.label)) {
                return towingBraked.code;
            }
        }
        // An unmatched label yields "1".
        return MaxTowingUnbraked.Any.code;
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
