/*
 * Monthly cost limits, each pairing a pound label with an integer amount, with Any holding -1.
 * valueForLabel maps a chosen label to its amount, getNumericValue exposes the same amount, and
 * getCode returns null.
 */
package com.lanrolin.activities.filter;

public enum CostLimit implements FilterOption {
    Any("Cost (Any)", -1), Cost_50("£ 50", 50),
    Cost_100("£ 100", 100), Cost_150("£ 150", 150),
    Cost_200("£ 200", 200), Cost_250("£ 250", 250),
    Cost_300("£ 300", 300), Cost_350("£ 350", 350),
    Cost_400("£ 400", 400), Cost_450("£ 450", 450),
    Cost_500("£ 500", 500), Cost_600("£ 600", 600),
    Cost_700("£ 700", 700), Cost_800("£ 800", 800),
    Cost_900("£ 900", 900), Cost_1000("£ 1,000", 1000);

    // Label
    private String label;
    // Amount
    private int amount;

    CostLimit(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static int valueForLabel(String label) {
        for (CostLimit amount : CostLimit.values()) {
            // The match is exact and case-sensitive, so "£ 1,000" returns 1000 but "£1,000" falls
            // back to -1. A null label throws NullPointerException.
            if (label.equals(amount.label)) {
                return amount.amount;
            }
        }
        return Any.amount;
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
