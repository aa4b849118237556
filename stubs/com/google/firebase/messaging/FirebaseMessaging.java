// Stand-in for Firebase Cloud Messaging (not served by the registry): hands out a push token made
// at random (a new one after deleteToken) and kept in the app's preferences (in memory until
// FirebaseApp is initialised).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_standin";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    /**
     * This works before FirebaseApp is initialised, whereas Firebase Cloud Messaging throws
     * IllegalStateException then, through FirebaseApp.getInstance.
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token(null));
    }

    /** Deletes the token; the next one asked for is a new one. */
    public synchronized Task<Void> deleteToken() {
        token = null;
        SharedPreferences prefs = prefs(null);
        if (prefs != null) prefs.edit().remove(KEY_TOKEN).apply();
        return Tasks.forResult(null);
    }

    /** The token, made and stored on first use; context may be null. */
    synchronized String token(Context context) {
        if (token != null) return token;
        SharedPreferences prefs = prefs(context);
        String stored = prefs == null ? null : prefs.getString(KEY_TOKEN, null);
        if (stored == null) {
            // 32 random bytes encode to a 43-character token, whereas FCM tokens are issued by its
            // servers.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            stored = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            if (prefs != null) prefs.edit().putString(KEY_TOKEN, stored).apply();
        }
        token = stored;
        return token;
    }

    static SharedPreferences prefs(Context context) {
        if (context == null) {
            try {
                context = FirebaseApp.getInstance().getApplicationContext();
            } catch (IllegalStateException e) {
                return null;
            }
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
