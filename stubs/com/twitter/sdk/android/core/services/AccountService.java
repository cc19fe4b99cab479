// A stand-in for the Twitter Kit SDK's AccountService, written from this app's calls.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

public class AccountService {

    public Call verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new Call();
    }

    /**
     * A request for the signed-in user's profile.
     */
    public static class Call {

        /**
         * The stand-in has no Twitter account to read, so the request reports failure.
         */
        public void enqueue(Callback<User> callback) {
            callback.failure(new TwitterException("No Twitter account is available"));
        }
    }
}
