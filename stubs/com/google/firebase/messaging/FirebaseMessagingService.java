// Stand-in for Firebase Cloud Messaging (not served by the registry): no push server reaches
// this app. On its first creation the service hands the token to onNewToken, and an intent with
// the MESSAGING_EVENT action started on it is delivered to onMessageReceived with the intent's
// extras as the message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String KEY_TOKEN_HANDED = "token_handed";

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = FirebaseMessaging.prefs(this);
        String token = FirebaseMessaging.getInstance().token(this);
        if (!prefs.getBoolean(KEY_TOKEN_HANDED, false)) {
            prefs.edit().putBoolean(KEY_TOKEN_HANDED, true).apply();
            onNewToken(token);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            // This runs on the main thread inside onStartCommand, whereas Firebase calls
            // onMessageReceived on a background thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
