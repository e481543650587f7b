/*
 * Stand-in for the Hotline support chat service, which can't be had here. It keeps the user that
 * the app gives it and the push token, takes the chat service's push messages, and its
 * conversation screen (HotlineConversationsActivity) says which user the chat is for.
 */
package com.freshdesk.hotline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class Hotline {

    static final List<String> messages = new ArrayList<>();
    final SharedPreferences preferences;

    private Hotline(Context context) {
        preferences = context.getSharedPreferences("com.freshdesk.hotline", Context.MODE_PRIVATE);
    }

    public static Hotline getInstance(Context context) {
        return new Hotline(context.getApplicationContext());
    }

    public HotlineUser getUser() {
        return new HotlineUser(preferences);
    }

    public void updateUser(HotlineUser user) {
        user.save(preferences);
    }

    public void updateGcmRegistrationToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    /** A push message of the chat service carries the data key "hotline". */
    public static boolean isHotlineNotification(RemoteMessage message) {
        return message.getData().containsKey("hotline");
    }

    public void handleFcmMessage(RemoteMessage message) {
        messages.add(message.getData().get("hotline"));
    }

    public static void clearUserData(Context context) {
        getInstance(context).preferences.edit().clear().apply();
        messages.clear();
    }

    public static void showConversations(Context context) {
        context.startActivity(new Intent(context, HotlineConversationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
