/*
 * Reacts to a Firebase instance-ID token refresh by reading the current token from
 * FirebaseInstanceId and handing it to sendRegistrationToServer. The log line records only that a
 * refresh happened, not the token value.
 */
package com.galbetor.Pracdemia.notification_receiver;

import android.app.Activity;
import android.util.Log;

import com.galbetor.Pracdemia.preferences.UserInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    Activity context;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }
    UserInfo userInfo;

    private void sendRegistrationToServer(String token) {

    }

}
