/*
 * Acceleration filter choices, each pairing a display label with a short string code, with Any
 * (code "*") as the fallback when a lookup matches nothing. indexOfCode turns a stored code into a
 * position in values(), and codeForLabel turns a chosen label back into its code. getNumericValue
 * returns 0 for every constant, so the code string is the only form of the time limit.
 */
package com.lanrolin.activities.filter;

public enum Acceleration implements FilterOption {
    Any("Acceleration (Any)", "*"), ACCELERATION_0_4("Up to 4 secs 0-62 mph", "0-4"), ACCELERATION_0_5("Up to 5 secs 0-62 mph", "0-5"),
    ACCELERATION_0_6("Up to 6 secs 0-62 mph", "0-6"), ACCELERATION_0_7("Up to 7 secs 0-62 mph", "0-7"), ACCELERATION_0_8("Up to 8 secs 0-62 mph", "0-8"),
    ACCELERATION_0_9("Up to 9 secs 0-62 mph", "0-9"), ACCELERATION_10("Up to 10 secs 0-62 mph", "0-10"), ACCELERATION_11("Up to 11 secs 0-62 mph", "0-11"),
    ACCELERATION_12("Up to 12 secs 0-62 mph", "0-12"), ACCELERATION_13("Up to 13 secs 0-62 mph", "0-13"), ACCELERATION_13_plus("13 secs and above 0-62 mph", "13+");

    // Label
    private String label;
    // Code
    private String code;

    Acceleration(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the Acceleration for the given code
     *
     * @param code the code for which the index is required
     * @return the index of the code
     */
    public static int indexOfCode(String code) {
        // Matching ignores case. Index follows declaration order, so "13+" gives 11 and "0-4"
        // gives 1.
        for (int i = 0; i < Acceleration.values().length; i++) {
            if (Acceleration.values()[i].getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        // An unknown or null code matches nothing and yields 0, the position of Any.
        return 0;
    }

    public static String codeForLabel(String label) {
        for (Acceleration rangeOption : Acceleration.values()) {
            // The comparison is case-sensitive, and a null label throws NullPointerException
            // before any constant is checked.
            if (label.equals(rangeOption.label)) {
                return rangeOption.code;
            }
        }
        // An unmatched label yields "*".
        return Acceleration.Any.code;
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
