// A stand-in for the crash-report library's upload headers (named p0 in this app), written from this app's calls.
package com.crashlytics.android.e;

import java.util.Collections;
import java.util.Map;

class p0 {

    /** The headers every report starts with: none here. */
    static final Map<String, String> g = Collections.emptyMap();
}
