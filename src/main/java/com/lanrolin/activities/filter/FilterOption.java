/*
 * Shared contract giving each filter choice a numeric value, a display label and a code.
 */
package com.lanrolin.activities.filter;

public interface FilterOption {
    int getNumericValue();

    String getLabel();

    String getCode();
}
