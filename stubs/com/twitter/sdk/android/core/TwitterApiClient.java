// A stand-in for the Twitter Kit SDK's TwitterApiClient, written from this app's calls.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {

    public AccountService getAccountService() {
        return new AccountService();
    }
}
