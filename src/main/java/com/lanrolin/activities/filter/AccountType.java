package com.lanrolin.activities.filter;

/**
 * How an account signs in. The value is the ProviderName the server stores for the account;
 * Default is an email and password account.
 */
public enum AccountType {
    Default("Default"), Facebook("Facebook"), Twitter("Twitter"), GooglePlus("GooglePlus");

    private String value;

    AccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
