package com.lanrolin.activities.filter;

/**
 * CO2 emission bands in g/km. Codes are strings such as "0-100" (up to 100 g/km), with "*" for Any.
 */
public enum Co2EmissionOption implements FilterOption {
    Any("CO2 Emissions (Any)", "*"), CO2_75("Up to 75 g/km CO2", "0-75"), CO2_100("Up to 100 g/km CO2", "0-100"),
    CO2_120("Up to 120 g/km CO2", "0-120"), CO2_150("Up to 150 g/km CO2", "0-150"),
    CO2_200("Up to 200 g/km CO2", "0-200"), CO2_250("Up to 250 g/km CO2", "0-250");

    // Label
    private String label;
    // Code
    private String code;

    Co2EmissionOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the Co2EmissionOption for the given code, ignoring case. No match falls back
     * to 0, the position of Any.
     */
    public static int indexOfCode(String code) {
        for (int i = 0; i < Co2EmissionOption.values().length; i++) {
            if (Co2EmissionOption.values()[i].getCode().equalsIgnoreCase(code)) {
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
        for (Co2EmissionOption option : Co2EmissionOption.values()) {
            if (label.equals(option.label)) {
                return option.code;
            }
        }
        return Co2EmissionOption.Any.code;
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
