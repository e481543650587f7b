/*
 * Stand-in for Account Kit's account: the phone number or e-mail that its id names.
 */
package com.facebook.accountkit;

public class Account {

    private final String id;

    public Account(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public PhoneNumber getPhoneNumber() {
        return id.startsWith("phone:") ? new PhoneNumber(id.substring("phone:".length())) : null;
    }

    public String getEmail() {
        return id.startsWith("email:") ? id.substring("email:".length()) : null;
    }
}
