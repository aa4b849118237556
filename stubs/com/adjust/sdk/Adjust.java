// Stand-in for the Adjust SDK (not served by the registry): attribution and events are not
// tracked; events and the push token are only written to the debug log, and there is no
// attribution.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency + " " + event.callbackParameters);
    }

    /**
     * The context argument is ignored in this stub, which only logs the token.
     */
    public static void setPushToken(String token, Context context) {
        Log.d(TAG, "push token " + token);
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }
}
