package com.example.nasimxon.components.utils;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks for form fields. Each check takes the text as typed; null never passes.
 */
public class ValidatorUtils {

    /**
     * UK postcode, with or without the space, in any case: "OX14ER" and "ox144er" both pass.
     */
    private static final Pattern POSTCODE = Pattern.compile("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$", Pattern.CASE_INSENSITIVE);
    /**
     * UK phone number: 0, +44 or 0044, then 9 or 10 digits. Spaces, dashes and brackets are
     * ignored.
     */
    private static final Pattern MOBILE = Pattern.compile("^(\\+44|0044|0)[0-9]{9,10}$");
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean validateEmail(String email) {
        return isEmailValid(email);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least six characters, not all of them spaces.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH && !password.trim().isEmpty();
    }

    public static boolean isValidPostcode(String postcode) {
        return postcode != null && POSTCODE.matcher(postcode.trim()).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.replaceAll("[\\s()-]", "")).matches();
    }

    public static void showError(EditText editText, String error) {
        editText.requestFocus();
        editText.setError(error);
    }
}
