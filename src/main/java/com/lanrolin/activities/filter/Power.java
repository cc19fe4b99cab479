package com.lanrolin.activities.filter;

/**
 * Power in bhp. Any is -1, and POWER_500 covers 500 and above.
 */
public enum Power implements FilterOption {
    Any("(Any)", -1), POWER_50("50 bhp", 50),
    POWER_100("100 bhp", 100), POWER_150("150 bhp", 150),
    POWER_200("200 bhp", 200), POWER_250("250 bhp", 250),
    POWER_300("300 bhp", 300), POWER_350("350 bhp", 350),
    POWER_400("400 bhp", 400), POWER_450("450 bhp", 450),
    POWER_500("500 bhp +", 500);

    // Label
    private String label;
    // Value
    private Integer value;

    Power(String label, Integer value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Returns the value for the given label
     *
     * @param label the label for which the value is required
     * @return the value for the label - the default is Any
     */
    public static Integer valueForLabel(String label) {
        for (Power power : Power.values()) {
            if (label.equals(power.label)) {
                return power.value;
            }
        }
        return Power.Any.value;
    }

    @Override
    public int getNumericValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCode() {
        return "";
    }
}
