/*
 * Stand-in for the Hotline chat's user.
 */
package com.freshdesk.hotline;

import android.content.SharedPreferences;

public class HotlineUser {

    private String name;
    private String email;
    private String externalId;
    private String phone;

    HotlineUser(SharedPreferences preferences) {
        name = preferences.getString("name", null);
        email = preferences.getString("email", null);
        externalId = preferences.getString("externalId", null);
        phone = preferences.getString("phone", null);
    }

    void save(SharedPreferences preferences) {
        preferences.edit().putString("name", name).putString("email", email)
                .putString("externalId", externalId).putString("phone", phone).apply();
    }

    public HotlineUser setName(String name) {
        this.name = name;
        return this;
    }

    public HotlineUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public HotlineUser setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public HotlineUser setPhone(String countryCode, String number) {
        this.phone = countryCode + " " + number;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
