/*
 * Stand-in for Firebase's instance id: a push token made once for the install and kept in
 * SharedPreferences. initialize() is called by the application before the token is asked for.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        instance = new FirebaseInstanceId(context.getApplicationContext());
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
