/*
 * Stand-in for Account Kit's phone number.
 */
package com.facebook.accountkit;

public class PhoneNumber {

    private final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
