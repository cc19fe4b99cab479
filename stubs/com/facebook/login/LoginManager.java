// A stand-in for the Facebook SDK's LoginManager, written from this app's calls.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nobody is ever signed in through the stand-in, so there is nothing to sign out.
     */
    public void logOut() {
    }
}
