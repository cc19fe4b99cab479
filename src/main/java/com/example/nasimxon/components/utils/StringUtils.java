/*
 * String helpers that tolerate null. The emptiness checks also count placeholder values such as
 * "*" and "null" as empty, and the getters fall back to defaults. It also formats numbers with
 * thousands grouping and tests month names by substring on lowercased text.
 */
package com.example.nasimxon.components.utils;

import java.text.DecimalFormat;

public class StringUtils {

    private static final String TAG = "StringUtils";
    public static final String to_date_format = "MMM-dd-yyyy";
    public static final String EMPTY="";

    /**
     * Groups digits by three and drops the fraction; in an English locale "1234567.6" becomes
     * "1,234,568". Separator symbols follow the default locale.
     */
    static DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###,###,##0");
    /**
     * Same grouping but always one decimal, e.g. 2.0 prints as "2.0".
     */
    static DecimalFormat floatFormat = new DecimalFormat("###,###,###,###,###,###,##0.0");


    /**
     * Null never equals anything, null included. Two different placeholders such as "*" and "null"
     * count as equal because both are treated as empty.
     */
    public static boolean equals(String str1, String str2) {
        if (str1 == null || str2 == null)
            return false;
        return str1.equals(str2) || (isEmpty(str1) && isEmpty(str2));
    }

    public static String numberCurrency(String amount) {
        // Throws NumberFormatException for text that is not a number and NullPointerException for
        // null.
        double raw_amount = Double.parseDouble(amount);
        return numberFormat.format(raw_amount);
    }

    public static String replace(String text, String regex, String replace) {
        if (isEmpty(text))
            return EMPTY;

        // regex is a regular expression, so "." matches any character. In replace, "$1" refers to
        // a captured group.
        return text.replaceAll(regex, replace);
    }

    public static boolean isEmpty(String s) {

        // Unlike isNullOrEmpty, "*" also counts as empty here. Whitespace-only strings are not
        // empty.
        return (s == null) || (s.length() == 0) || s.equals("*") || s.equals("null");
    }

    public static boolean isNullOrEmpty(String s) {
        return (s == null) || (s.length() == 0) || s.equals("null");
    }

    public static boolean isElectricVehicle(String s) {
        // Throws on null. Any text containing "elect" in any case matches, e.g. "Electric" or
        // "Hybrid-ELECTRIC".
        s = s.toLowerCase();
        return s.contains("elect");
    }

    public static String getString(String s, String defaultValue) {
        // "-1" and "*" also yield the default, while a string such as " " is returned as is.
        if (s == null || s.isEmpty() || s.equals("*") || s.equals("-1"))
            return defaultValue;
        return s;
    }

    public static String getString(String s) {
        if (s == null)
            return EMPTY;
        return s;
    }

    public static String getNotNull(String value) {
        return value == null ? "" : value;
    }

    public static boolean isAprilOrAfter(String month) {
        month = month.toLowerCase();
        // Works by exclusion, so "March" gives false but any unrecognized text, even "", gives
        // true.
        return !month.contains("jan") && !month.contains("feb") && !month.contains("mar");
    }

    public static boolean isMarchOrAfter(String month) {
        month = month.toLowerCase();
        // By the same exclusion, "march" and "xyz" both give true.
        return !month.contains("jan") && !month.contains("feb");
    }

    public static String toShortMonth(String month) {
        month = month.toLowerCase();

        // Tested in order on lowercased text. Anything that matches none of the tests, including
        // "january" and unrelated strings, returns "Jan".
        if (month.contains("feb"))
            return "Feb";
        else if (month.contains("mar"))
            return "Mar";
        else if (month.contains("apr"))
            return "Apr";
        else if (month.contains("may"))
            return "May";
        else if (month.contains("jun"))
            return "Jun";
        else if (month.contains("jul"))
            return "Jul";
        else if (month.contains("aug"))
            return "Aug";
        else if (month.contains("sep"))
            return "Sep";
        else if (month.contains("oct"))
            return "Oct";
        else if (month.contains("nov"))
            return "Nov";
        else if (month.contains("dec"))
            return "Dec";
        else
            return "Jan";
    }
}
