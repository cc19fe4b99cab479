/*
 * Engine size choices whose labels are in litres and whose numeric value is in cc, always 50 below
 * the nominal size. For example, "1.6L" carries 1550 and "5L" carries 4950, while Any carries -1.
 * fromLabel maps a label back to its constant, and getCode returns null.
 */
package com.lanrolin.activities.filter;

public enum EngineSize implements FilterOption {
    Any("Any", -1), EngineSize_1("1L", 950), EngineSize_1_1("1.1L", 1050), EngineSize_1_2("1.2L", 1150), EngineSize_1_3("1.3L", 1250),
    EngineSize_1_4("1.4L", 1350), EngineSize_1_5("1.5L", 1450), EngineSize_1_6("1.6L", 1550), EngineSize_1_7("1.7L", 1650), EngineSize_1_8("1.8L", 1750), EngineSize_1_9("1.9L", 1850),
    EngineSize_2("2L", 1950), EngineSize_2_1("2.1L", 2050), EngineSize_2_2("2.2L", 2150), EngineSize_2_3("2.3L", 2250), EngineSize_2_4("2.4L", 2350),
    EngineSize_2_5("2.5L", 2450), EngineSize_2_6("2.6L", 2550), EngineSize_2_7("2.7L", 2650), EngineSize_2_8("2.8L", 2750), EngineSize_2_9("2.9L", 2850),
    EngineSize_3("3L", 2950), EngineSize_3_5("3.5L", 3450), EngineSize_4("4L", 3950), EngineSize_4_5("4.5L", 4450), EngineSize_5("5L", 4950);

    // EngineSize Label
    private String label;
    // EngineSize Code
    private int code;

    EngineSize(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the engine size for the given label
     *
     * @param label the label for which the engine size is required
     * @return the EngineSize
     */
    public static EngineSize fromLabel(String label) {
        // The match ignores case, so "2.5l" returns EngineSize_2_5. A null or unknown label
        // matches nothing and returns Any.
        for (EngineSize engineSize : EngineSize.values()) {
            if (engineSize.getEngineLabel().equalsIgnoreCase(label)) {
                return engineSize;
            }
        }
        return EngineSize.Any;
    }

    @Override
    public int getNumericValue() {
        return code;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCode() {
        return null;
    }

    /**
     * Returns the same text as getLabel.
     */
    public String getEngineLabel() {
        return label;
    }
}
