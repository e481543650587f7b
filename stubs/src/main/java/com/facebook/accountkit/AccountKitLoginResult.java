/*
 * Stand-in for Account Kit's login result: cancelled when it holds no token.
 */
package com.facebook.accountkit;

public class AccountKitLoginResult {

    private final AccessToken accessToken;

    public AccountKitLoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public boolean wasCancelled() {
        return accessToken == null;
    }

    public AccountKitError getError() {
        return null;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public long getTokenRefreshIntervalInSeconds() {
        return 0;
    }
}
