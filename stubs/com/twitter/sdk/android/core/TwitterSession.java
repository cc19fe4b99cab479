// A stand-in for the Twitter Kit SDK's TwitterSession, written from this app's calls.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
