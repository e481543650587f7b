/*
 * Wraps one private SharedPreferences file. Each setter writes with apply, so getters see the
 * change at once while the write reaches disk in the background.
 */
package com.jalranor.unleash.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, such as the user id and the sign-in flag, in one SharedPreferences file.
 */
public class PrefUtil {

    static final String PREFS = "com.jalranor.unleash.PREFS";
    /**
     * Package-private so that ClearCache can remove several keys in one edit.
     */
    SharedPreferences preferences;

    public PrefUtil(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setBooleanPref(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Gives defValue when the key is missing; a key stored with another type throws
     * ClassCastException.
     */
    public boolean getBooleanPref(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setStringPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringPref(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
