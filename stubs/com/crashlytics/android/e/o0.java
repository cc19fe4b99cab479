// A stand-in for the crash-report library's report interface (named o0 in this app), written from this app's calls.
package com.crashlytics.android.e;

import java.io.File;
import java.util.Map;

/**
 * A crash report on disk: r type, s custom headers, t files, u file name, v identifier, w file.
 */
interface o0 {

    enum a {
        JAVA
    }

    a r();

    void remove();

    Map<String, String> s();

    File[] t();

    String u();

    String v();

    File w();
}
