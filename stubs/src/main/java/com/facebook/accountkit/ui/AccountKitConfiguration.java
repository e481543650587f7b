/*
 * Stand-in for Account Kit's configuration: which login type the sign-in screen asks for.
 */
package com.facebook.accountkit.ui;

import java.io.Serializable;

public class AccountKitConfiguration implements Serializable {

    final LoginType loginType;

    AccountKitConfiguration(LoginType loginType) {
        this.loginType = loginType;
    }

    /** The stand-in's screen reads no SMS and no phone state. */
    public boolean isReceiveSMSEnabled() {
        return false;
    }

    public boolean isReadPhoneStateEnabled() {
        return false;
    }

    public static class AccountKitConfigurationBuilder {

        private final LoginType loginType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType);
        }
    }
}
