/*
 * Stand-in for a Firebase push message, read from the extras of the intent that hands it in:
 * "from", the notification body under "gcm.notification.body", and the rest as its data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final Notification notification;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString("from");
        String body = bundle.getString("gcm.notification.body");
        notification = body == null ? null : new Notification(body);
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.equals("gcm.notification.body")) {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
