/*
 * Wraps a report identifier and its files behind the o0 interface. The accessors return the
 * identifier, the whole array, the first file or that file's name, and a read-only view of a
 * header map that is copied at construction. remove() logs and deletes each file.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class JavaCrashReport implements o0 {
    private final File[] files;
    private final Map<String, String> customHeaders;
    private final String identifier;

    public JavaCrashReport(String identifier, File[] files) {
        this.files = files;
        // The HashMap is filled from p0.g when the report is built, so later changes to p0.g do
        // not reach this report.
        this.customHeaders = new HashMap<>(p0.g);
        this.identifier = identifier;
    }

    // Report type
    @Override
    public o0.a r() {
        return o0.a.JAVA;
    }

    @Override
    public void remove() {
        for (File file : files) {
            i.a.a.a.c.p().f("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }

    // Custom headers
    @Override
    public Map<String, String> s() {
        return Collections.unmodifiableMap(customHeaders);
    }

    // All report files
    @Override
    public File[] t() {
        // Returns the array itself, so callers share it with this object.
        return files;
    }

    // Name of the first report file
    @Override
    public String u() {
        // This method and w() both need at least one file; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return files[0].getName();
    }

    // Report identifier
    @Override
    public String v() {
        return identifier;
    }

    // First report file
    @Override
    public File w() {
        return files[0];
    }
}
