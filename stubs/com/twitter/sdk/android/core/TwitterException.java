// A stand-in for the Twitter Kit SDK's TwitterException, written from this app's calls.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
