// A stand-in for the Facebook SDK's GraphRequest, written from this app's calls.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, null, callback);
    }

    /**
     * The stand-in has no graph to ask, so the callback gets a response holding an empty object.
     */
    public void executeAsync() {
        if (callback != null)
            callback.onCompleted(new GraphResponse(new JSONObject()));
    }
}
