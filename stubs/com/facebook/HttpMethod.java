// A stand-in for the Facebook SDK's HttpMethod, written from this app's calls.
package com.facebook;

public enum HttpMethod {
    DELETE
}
