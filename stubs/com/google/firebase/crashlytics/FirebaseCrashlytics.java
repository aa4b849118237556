// Stand-in for Firebase Crashlytics (not served by the registry): reports nothing; exceptions and
// breadcrumbs are only written to the debug log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.d(TAG, "non-fatal", throwable);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void setUserId(String identifier) {
    }

    /**
     * The flag is dropped, whereas Crashlytics keeps this setting across app launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
