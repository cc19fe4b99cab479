// A stand-in for the Facebook SDK's LoginButton, written from this app's calls.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * A button whose click is a Facebook sign-in attempt. The stand-in has no Facebook account to
 * sign in with, so every attempt reports cancel to the registered callback.
 */
public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (callback != null)
                callback.onCancel();
        });
    }

    /**
     * The stand-in asks for no permissions, so they are not kept.
     */
    public void setReadPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
