// A stand-in for Google Sign-In's GoogleSignInClient, written from this app's calls.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /**
     * The sign-in screen is LocalSignInActivity, which answers with the local account.
     */
    public Intent getSignInIntent() {
        return new Intent(context, LocalSignInActivity.class);
    }

    /**
     * The stand-in keeps no signed-in account between sign-ins, so there is nothing to clear.
     */
    public void signOut() {
    }
}
