// A stand-in for the Facebook SDK's AccessToken, written from this app's calls.
package com.facebook;

public class AccessToken {

    /**
     * The stand-in never signs anyone in to Facebook, so there is no current token.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
