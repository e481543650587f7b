/*
 * Passes each refreshed Firebase registration token to the Hotline SDK so that it can keep
 * delivering push messages to this device.
 */
package com.jalranor.unleash.Fcm;

import android.util.Log;

import com.freshdesk.hotline.Hotline;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // The token goes to Hotline unchanged; no other server receives it here.
        Hotline.getInstance(this).updateGcmRegistrationToken(token);

    }
}
