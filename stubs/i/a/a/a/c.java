// A stand-in for the crash-report library's logger access (named i.a.a.a.c in this app), written from this app's calls.
package i.a.a.a;

import android.util.Log;

/**
 * p() gives the logger; f(tag, message) writes a debug line to the Android log.
 */
public class c {

    private static final c LOGGER = new c();

    public static c p() {
        return LOGGER;
    }

    public void f(String tag, String message) {
        Log.d(tag, message);
    }
}
