/*
 * Age filter choices keyed by a maximum number of years, with Any holding -1. Lookups by text go
 * through getCode, which returns the display text, while indexOfYears maps a year count to a
 * position in values().
 */
package com.lanrolin.activities.filter;

public enum Age implements FilterOption {
    Any(-1, "Age (Any)"), UpTo1(1, "Up to 1 year old"), UpTo2(2, "Up to 2 years old"),
    UpTo3(3, "Up to 3 years old"), UpTo4(4, "Up to 4 years old"), UpTo5(5, "Up to 5 years old"),
    UpTo6(6, "Up to 6 years old"), UpTo7(7, "Up to 7 years old"), UpTo8(8, "Up to 8 years old"),
    UpTo9(9, "Up to 9 years old"), UpTo10(10, "Up to 10 years old"), UpTo11(11, "Over 10 years old");

    // Years
    private int years;
    // Label
    private String label;

    Age(int years, String label) {
        this.years = years;
        this.label = label;
    }

    /**
     * Returns the index of the Age for the given years
     *
     * @param years the years for which the index is required
     * @return the index of the years
     */
    public static int indexOfYears(int years) {
        for (int i = 0; i < Age.values().length; i++) {
            // The match must be exact. For example, 5 gives index 5, and a count such as 12
            // matches nothing and falls back to 0, the position of Any.
            if (Age.values()[i].getYears() == years) {
                return i;
            }
        }
        return 0;
    }

    public static int yearsForLabel(String label) {
        for (Age age : Age.values()) {
            // The match ignores case, so "over 10 years old" returns 11.
            if (age.getCode().equalsIgnoreCase(label)) {
                return age.getYears();
            }
        }
        // An unmatched label gives -1.
        return Age.Any.getYears();
    }

    @Override
    public int getNumericValue() {
        return 0;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getCode() {
        return label;
    }

    public int getYears() {
        return years;
    }
}
