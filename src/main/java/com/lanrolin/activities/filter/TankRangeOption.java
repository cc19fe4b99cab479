package com.lanrolin.activities.filter;

/**
 * Range on a full tank in miles. Codes are strings such as "400+" (400 miles or more), with "*" for
 * Any.
 */
public enum TankRangeOption implements FilterOption {
    Any("Tank Range (Any)", "*"), TANK_RANGE_200("200 miles and above per tank", "200+"),
    TANK_RANGE_300("300 miles and above per tank", "300+"), TANK_RANGE_400("400 miles and above per tank", "400+"),
    TANK_RANGE_500("500 miles and above per tank", "500+"), TANK_RANGE_600("600 miles and above per tank", "600+"),
    TANK_RANGE_700("700 miles and above per tank", "700+");

    // Label
    private String label;
    // Code
    private String code;

    TankRangeOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the TankRangeOption for the given code, ignoring case. No match falls back
     * to 0, the position of Any.
     */
    public static int indexOfCode(String code) {
        for (int i = 0; i < TankRangeOption.values().length; i++) {
            if (TankRangeOption.values()[i].getCode().equalsIgnoreCase(code)) {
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
        for (TankRangeOption option : TankRangeOption.values()) {
            if (label.equals(option.label)) {
                return option.code;
            }
        }
        return TankRangeOption.Any.code;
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
