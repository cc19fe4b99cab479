// A stand-in for Google Sign-In's sign-in screen, written from this app's calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Signs in as the local account set in the system property "signin.google.account"
 * ("id,email,First Last") and finishes at once: RESULT_OK with the account in the data, or
 * RESULT_CANCELED when the property is not set.
 */
public class LocalSignInActivity extends Activity {

    static final String EXTRA_ACCOUNT = "signin.google.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("signin.google.account");
        if (TextUtils.isEmpty(account)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        }
        finish();
    }
}
