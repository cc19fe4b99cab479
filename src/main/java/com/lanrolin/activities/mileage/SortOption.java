package com.lanrolin.activities.mileage;

/**
 * Result sort orders, in the order of the sort spinner. The value is the spinner position and is
 * sent as SearchData's SortOrder.
 */
public enum SortOption {
    Distance(0), HighestPrice(1), LowestPrice(2), Newest(3), GreatestPriceReduction(4);

    private int value;

    SortOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
