// A stand-in for the Twitter Kit SDK's TwitterLoginButton, written from this app's calls.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * A button whose click is a Twitter sign-in attempt. The stand-in has no Twitter account to sign
 * in with, so every attempt reports failure to the callback.
 */
public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (callback != null)
                callback.failure(new TwitterException("No Twitter account is available"));
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /**
     * The stand-in starts no Twitter screen, so no result is ever its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
