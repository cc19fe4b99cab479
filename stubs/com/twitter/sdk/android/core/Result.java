// A stand-in for the Twitter Kit SDK's Result, written from this app's calls.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
