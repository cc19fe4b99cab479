// A stand-in for the Google Play services ConnectionResult, written from this app's calls.
package com.google.android.gms.common;

public class ConnectionResult {
}
