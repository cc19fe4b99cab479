package com.lanrolin.activities.filter;

/**
 * Top speed bands in mph. Codes are strings such as "100+" (100 mph or more), with "*" for Any.
 */
public enum TopSpeedOption implements FilterOption {
    Any("Top Speed (Any)", "*"), TOP_SPEED_80("80 mph and above", "80+"), TOP_SPEED_100("100 mph and above", "100+"),
    TOP_SPEED_120("120 mph and above", "120+"), TOP_SPEED_140("140 mph and above", "140+"),
    TOP_SPEED_160("160 mph and above", "160+");

    // Label
    private String label;
    // Code
    private String code;

    TopSpeedOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the TopSpeedOption for the given code, ignoring case. No match falls back
     * to 0, the position of Any.
     */
    public static int indexOfCode(String code) {
        for (int i = 0; i < TopSpeedOption.values().length; i++) {
            if (TopSpeedOption.values()[i].getCode().equalsIgnoreCase(code)) {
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
        for (TopSpeedOption option : TopSpeedOption.values()) {
            if (label.equals(option.label)) {
                return option.code;
            }
        }
        return TopSpeedOption.Any.code;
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
