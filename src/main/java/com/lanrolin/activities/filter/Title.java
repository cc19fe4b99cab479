package com.lanrolin.activities.filter;

import android.text.TextUtils;

/**
 * Title choices. value holds the third constructor argument, from 1 to 3.
 */
public enum Title {
    Mr("Mr", "Mr", 1), Mrs("Mrs", "Mrs", 2), Miss("Miss", "Miss", 3);

    // Title Label
    private String label;
    // Title Value
    private int value;

    Title(String label, String value, int index) {
        this.label = label;
        this.value = index;
    }

    /**
     * Returns the constant value for the given title
     *
     * @param titleString the title from which the value is required
     * @return the constant value for the title, 0 if not found
     */
    public static int valueForLabel(String titleString) {
        int value = 0;
        if (!TextUtils.isEmpty(titleString)) {
            for (Title title : Title.values()) {
                if (title.label.equals(titleString)) {
                    value = title.value;
                }
            }
        }
        return value;
    }

    public String getLabel() {
        return label;
    }
}
