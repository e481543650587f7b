/*
 * Handles each FCM message delivered to this service by logging its sender and any data or
 * notification payload, then routing it. Hotline's own messages go to the Hotline SDK, and all
 * others become a local notification built by sendNotification. That notification opens
 * SplashScreenActivity on tap and is posted on the "unleash" channel, which is created on Android
 * 8.0 and later. Any exception raised while routing or building the notification is caught and
 * printed, so it never propagates out of the service.
 */
package com.jalranor.unleash.Fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.freshdesk.hotline.Hotline;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.Base.SplashScreenActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * The builder and the channel created on API 26+ both use this ID, so the two must stay equal
     * or notifications on Android 8.0+ won't be shown.
     */
    private static final String CHANNEL_ID = "unleash";

    /**
     * Called when message is received.
     *
     * @param message {@link RemoteMessage}
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "From: " + message.getFrom());

        try {
            // Check if message contains a data payload.
            if (message.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + message.getData());
            }

            // Check if message contains a notification payload.
            if (message.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
            }

            // Hotline messages are handed to Hotline; everything else is shown
            // through sendNotification below.
            if (Hotline.isHotlineNotification(message)) {
                Hotline instance = Hotline.getInstance(this);
                instance.handleFcmMessage(message);
            } else {
                sendNotification(message.getNotification().getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // If SplashScreenActivity is already in the task, the activities above it are finished
        // rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this intent fire only once, and FLAG_IMMUTABLE stops other apps from
        // changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("Unleash")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Unleash", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed ID 0 makes each new notification replace the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
