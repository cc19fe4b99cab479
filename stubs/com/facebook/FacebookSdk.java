// A stand-in for the Facebook SDK's FacebookSdk, written from this app's calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * The stand-in talks to no Facebook service, so there is nothing to set up.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
