package com.lanrolin.activities.filter;

/**
 * Search radius in miles around the postcode. National (1000) comes first, so spinner position 0
 * is the default, unfiltered distance.
 */
public enum Distance implements FilterOption {
    National(1000, "National"), Within5(5, "Within 5 miles"), Within10(10, "Within 10 miles"),
    Within20(20, "Within 20 miles"), Within30(30, "Within 30 miles"), Within40(40, "Within 40 miles"),
    Within50(50, "Within 50 miles"), Within75(75, "Within 75 miles"), Within100(100, "Within 100 miles"),
    Within150(150, "Within 150 miles"), Within200(200, "Within 200 miles");

    // Miles
    private int miles;
    // Label
    private String label;

    Distance(int miles, String label) {
        this.miles = miles;
        this.label = label;
    }

    /**
     * Returns the position of the given distance. A null or unknown distance gives 0, National's
     * position.
     */
    public static int positionOf(Integer distance) {
        for (int i = 0; i < Distance.values().length; i++) {
            if (distance != null && Distance.values()[i].miles == distance) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the distance for a label, matched exactly. An unknown label gives National's 1000.
     */
    public static int modeOf(String label) {
        for (Distance distance : Distance.values()) {
            if (distance.label.equals(label)) {
                return distance.miles;
            }
        }
        return National.miles;
    }

    @Override
    public int getNumericValue() {
        return miles;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCode() {
        return null;
    }
}
