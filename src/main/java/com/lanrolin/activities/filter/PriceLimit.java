/*
 * Price limits from £500 to £1,000,000, each pairing a pound label with an integer amount, with
 * Any holding -1. valueForLabel maps a chosen label to its amount, getNumericValue exposes the
 * same amount, and getCode returns null. The largest amount, 1,000,000, fits easily in an int.
 */
package com.lanrolin.activities.filter;

public enum PriceLimit implements FilterOption {
    Any("Price (Any)", -1), Price_500("£ 500", 500),
    Price_1000("£ 1,000", 1000), Price_2000("£ 2,000", 2000),
    Price_3000("£ 3,000", 3000), Price_4000("£ 4,000", 4000),
    Price_5000("£ 5,000", 5000), Price_6000("£ 6,000", 6000),
    Price_7000("£ 7,000", 7000), Price_8000("£ 8,000", 8000),
    Price_9000("£ 9,000", 9000), Price_10000("£ 10,000", 10000),
    Price_12500("£ 12,500", 12500), Price_15000("£ 15,000", 15000),
    Price_17500("£ 17,500", 17500), Price_20000("£ 20,000", 20000),
    Price_25000("£ 25,000", 25000), Price_30000("£ 30,000", 30000),
    Price_35000("£ 35,000", 35000), Price_40000("£ 40,000", 40000),
    Price_50000("£ 50,000", 50000), Price_75000("£ 75,000", 75000),
    Price_100000("£ 100,000", 100000), Price_250000("£ 250,000", 250000),
    Price_500000("£ 500,000", 500000), Price_1000000("£ 1,000,000", 1000000);

    // Label
    private String label;
    // Amount
    private int amount;

    PriceLimit(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static int valueForLabel(String label) {
        for (PriceLimit priceLimit : PriceLimit.values()) {
            // The match is exact and case-sensitive against labels written with "£ " and comma
            // grouping. So "£ 12,500" returns 12500, while "£12,500" falls back to -1. A null
            // label throws NullPointerException.
            if (label.equals(priceLimit.label)) {
                return priceLimit.amount;
            }
        }
        return PriceLimit.Any.amount;
    }

    @Override
    public int getNumericValue() {
        return amount;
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
