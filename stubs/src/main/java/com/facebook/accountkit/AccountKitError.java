/*
 * Stand-in for Account Kit's error.
 */
package com.facebook.accountkit;

public class AccountKitError {

    public enum Type {
        /**
         * The only error type in this stub; Account Kit's enum has more.
         */
        LOGIN_INVALIDATED("No account is signed in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
