/*
 * Checks incoming push messages and token refresh under Robolectric. receive creates the messaging
 * service with an intent carrying the message extras and starts it once. A server message must
 * post one notification with the title "Unleash" and the message body, and tapping it must open
 * SplashScreenActivity. A chat message must post no notification and appear on the chat library's
 * conversations screen instead. A token refresh must copy the app's token into the chat library's
 * preferences and leave the app's own token unchanged.
 */
package com.jalranor.unleash.Fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineConversationsActivity;
import com.jalranor.unleash.Application.UnleashApplication;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.UI.Base.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    private void receive(Intent message) {
        // startCommand(0, 1) passes no flags and start id 1, as one delivery by the system would.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheStart() {
        receive(new Intent().putExtra("from", "server").putExtra("gcm.notification.body", "Your boarding is confirmed"));
        // get(0) throws if no notification was posted, which fails the test.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Unleash", shadowOf(notification).getContentTitle().toString());
        assertEquals("Your boarding is confirmed", shadowOf(notification).getContentText().toString());
        // The saved intent inside the pending intent is what a tap on the notification would
        // start.
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aChatMessageGoesToTheChatInstead() {
        receive(new Intent().putExtra("from", "chat").putExtra("hotline", "Hello from support"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // showConversations only queues a start request; follow then starts that activity through
        // the driver.
        Hotline.showConversations(context);
        AppDriver driver = new AppDriver();
        assertEquals(HotlineConversationsActivity.class, driver.follow().getClass());
        // The message must appear in the first visible text of the conversations screen.
        assertTrue(AppDriver.texts(driver.current()).get(0).contains("Hello from support"));
    }

    @Test
    public void aRefreshedTokenReachesTheChatAndStaysTheInstallsToken() {
        String token = UnleashApplication.getTokenId();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // The chat library's preferences file is read directly, so the check does not depend on
        // that library's API.
        assertEquals(token, context.getSharedPreferences("com.freshdesk.hotline", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(token, UnleashApplication.getTokenId());
    }
}
