// A stand-in for Google Sign-In's GoogleSignInOptions, written from this app's calls.
package com.google.android.gms.auth.api.signin;

/**
 * The local account always carries its id, email and name, so the options change nothing.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
