// A stand-in for the Twitter Kit SDK's User model, written from this app's calls.
package com.twitter.sdk.android.core.models;

public class User {

    public String idStr;
    public String email;
    public String name;
}
