/*
 * Mileage filter choices, each holding an upper limit in miles and its display text; Any carries
 * -1, and the last constant, 110000, is labelled as over 100,000. indexOfValue maps a stored limit
 * back to its position in values(), and valueFromLabel maps display text back to a limit.
 */
package com.lanrolin.activities.mileage;

import com.lanrolin.activities.filter.FilterOption;

public enum MileageOption implements FilterOption {
    Any(-1, "Mileage (Any)"),
    Total_100(100, "Up to 100 miles"),
    Total_1000(1000, "Up to 1,000 miles"),
    Total_5000(5000, "Up to 5,000 miles"),
    Total_10000(10000, "Up to 10,000 miles"),
    Total_20000(20000, "Up to 20,000 miles"),
    Total_30000(30000, "Up to 30,000 miles"),
    Total_40000(40000, "Up to 40,000 miles"),
    Total_50000(50000, "Up to 50,000 miles"),
    Total_60000(60000, "Up to 60,000 miles"),
    Total_70000(70000, "Up to 70,000 miles"),
    Total_80000(80000, "Up to 80,000 miles"),
    Total_90000(90000, "Up to 90,000 miles"),
    Total_100000(100000, "Up to 100,000 miles"),
    Total_110000(110000, "Over 100,000 miles");

    private int value;
    private String label;

    MileageOption(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Linear search; an unmatched value returns 0, which is the position of Any, e.g. 1000 gives 2
     * and 1500 gives 0.
     */
    public static int indexOfValue(int enumInt) {
        for (int i = 0; i < MileageOption.values().length; i++) {
            if (values()[i].getValue() == enumInt) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Compares against getCode(), which holds the display text, ignoring case; e.g. "up to 5,000
     * miles" gives 5000, while an unknown or null label gives -1.
     */
    public static int valueFromLabel(String label) {
        for (MileageOption mileageOption : values()) {
            if (mileageOption.getCode().equalsIgnoreCase(label))
                return mileageOption.getValue();
        }
        return Any.getValue();
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public int getNumericValue() {
        return 0;
    }

    @Override
    public String getLabel() {
        return null;
    }

    /**
     * Returns the display text passed to the constructor as label.
     */
    @Override
    public String getCode() {
        return this.label;
    }


}
