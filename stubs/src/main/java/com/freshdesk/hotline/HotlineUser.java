/*
 * Stand-in for the Hotline chat's user.
 */
package com.freshdesk.hotline;

import android.content.SharedPreferences;

public class HotlineUser {

    private String externalId;

    HotlineUser(SharedPreferences preferences) {
        externalId = preferences.getString("externalId", null);
    }

    void save(SharedPreferences preferences) {
        preferences.edit().putString("externalId", externalId).apply();
    }

    public HotlineUser setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public String getExternalId() {
        return externalId;
    }
}
