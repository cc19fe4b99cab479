/*
 * Orders ChoiceItem entries by name. Two names made only of the digits 1-9 compare as integers.
 * Two names made only of ASCII letters compare as case-sensitive text. Any other pair has each
 * digit run in both names zero-padded to width before a plain text comparison. For example, with
 * width 3, "Item 9" and "Item 10" become "Item 009" and "Item 010", so 9 sorts before 10.
 */
package com.lanrolin.activities.util;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;

import java.io.Serializable;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChoiceItemComparator implements Comparator<ChoiceItem>, Serializable {
    /**
     * Target length for the padded digit runs; runs already this long or longer are left
     * unchanged.
     */
    private int width;

    public ChoiceItemComparator(int width) {
        this.width = width;
    }

    /**
     * Left-pads toFill by repeating padThis until the total reaches requiredLength. For example,
     * ("7", "0", 3) gives "007". If toFill already reaches requiredLength, it is returned
     * unchanged.
     */
    public static String padString(String toFill, String padThis, Integer requiredLength) {
        StringBuilder result = new StringBuilder(requiredLength);
        StringCharacterIterator padder = new StringCharacterIterator(padThis);
        while (result.length() < requiredLength - toFill.length()) {
            for (char c = padder.first(); c != CharacterIterator.DONE; c = padder.next()) {
                // Rechecked inside the loop so a multi-character pad string stops mid-pattern
                // instead of overshooting the required length.
                if (result.length() < requiredLength - toFill.length()) {
                    result.insert(result.length(), String.valueOf(c));
                }
            }
        }
        result.append(toFill);
        return result.toString();

    }

    @Override
    public int compare(ChoiceItem o1, ChoiceItem o2) {
        String str1 = o1.getName(), str2 = o2.getName();
        if (str1.matches("[1-9]+") && str2.matches("[1-9]+")) {
            Integer numFirst = Integer.valueOf(str1);
            Integer numSecond = Integer.valueOf(str2);
            return numFirst.compareTo(numSecond);
        }
        if (str1.matches("[a-zA-Z]+") && str2.matches("[a-zA-Z]+")) {
            return str1.compareTo(str2);
        }
        // Zero-pad every number in both names so they compare numerically as text
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher m1 = pattern.matcher(str1);
        Matcher m2 = pattern.matcher(str2);
        List<String> numbers = new ArrayList<>();
        while (m1.find()) {
            numbers.add(m1.group());
        }
        int from = 0;
        for (String num : numbers) {
            // Searching from the end of the last replacement stops a later number from matching
            // inside padding just inserted. For example, with width 3, "A2B12" becomes "A002B12",
            // and the search for "12" starts after "002", giving "A002B012".
            int at = str1.indexOf(num, from);
            String padded = padString(num, "0", width);
            str1 = str1.substring(0, at) + padded + str1.substring(at + num.length());
            from = at + padded.length();
        }
        numbers.clear();
        while (m2.find()) {
            numbers.add(m2.group());
        }
        from = 0;
        for (String num : numbers) {
            int at = str2.indexOf(num, from);
            String padded = padString(num, "0", width);
            str2 = str2.substring(0, at) + padded + str2.substring(at + num.length());
            from = at + padded.length();
        }
        return str1.compareTo(str2);
    }
}
