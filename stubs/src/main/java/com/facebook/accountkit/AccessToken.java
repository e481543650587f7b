/*
 * Stand-in for Account Kit's access token: its token names the account ("phone:<number>" or
 * "email:<address>"), so that the replacement server knows the same account again.
 */
package com.facebook.accountkit;

public class AccessToken {

    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
