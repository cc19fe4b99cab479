/*
 * Term lengths from 12 to 60 months in steps of 6, each pairing a label with the month count that
 * getNumericValue returns. There is no Any entry or lookup helper, and getCode returns null.
 */
package com.lanrolin.activities.filter;

public enum Term implements FilterOption {
    Term_12("Term (12 Months pa)", 12), Term_18("Term (18 Months pa)", 18),
    Term_24("Term (24 Months pa)", 24), Term_30("Term (30 Months pa)", 30),
    Term_36("Term (36 Months pa)", 36), Term_42("Term (42 Months pa)", 42),
    Term_48("Term (48 Months pa)", 48), Term_54("Term (54 Months pa)", 54),
    Term_60("Term (60 Months pa)", 60);

    // Label
    private String label;
    // Months
    private int months;

    Term(String label, int months) {
        this.label = label;
        this.months = months;
    }

    @Override
    public int getNumericValue() {
        return months;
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
