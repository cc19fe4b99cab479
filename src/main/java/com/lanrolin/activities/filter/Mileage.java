/*
 * Annual mileage choices from 5,000 to 30,000, each pairing a label with the mileage that
 * getNumericValue returns. There is no Any entry, no lookup helper, and getCode returns null.
 */
package com.lanrolin.activities.filter;

public enum Mileage implements FilterOption {
    UpTo1("Mileage (5,000 pa)", 5000), UpTo2("Mileage (10,000 pa)", 10000), UpTo3("Mileage (15,000 pa)", 15000),
    UpTo4("Mileage (20,000 pa)", 20000), UpTo5("Mileage (25,000 pa)", 25000), UpTo6("Mileage (30,000 pa)", 30000);

    // Label
    private String label;
    // AnnualMileage
    private int annualMileage;

    Mileage(String label, int annualMileage) {
        this.label = label;
        this.annualMileage = annualMileage;
    }

    @Override
    public int getNumericValue() {
        return annualMileage;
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
