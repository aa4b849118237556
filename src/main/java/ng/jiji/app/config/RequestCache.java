/*
 * Keeps one PageRequest across state loss by pairing a "requests" preferences file with a Bundle.
 * saveCurrentRequest stamps both the Bundle and the file with the same millisecond token and
 * stores the request as JSON. extractCurrentRequest returns the request only when the Bundle's
 * token matches the stored one. Reading happens once: the stored request is cleared afterwards
 * whether or not the tokens matched.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.PageRequestConverter;

import org.json.JSONObject;

public final class RequestCache {
    private static final String PREF_REQUEST_HASH = "request_hash";
    private static final String PREF_CURRENT_REQUEST = "current_request";

    private static SharedPreferences requests(final Context c) {
        return c.getSharedPreferences("requests", Context.MODE_PRIVATE);
    }

    public static PageRequest extractCurrentRequest(Context c, final Bundle unstableState) {
        final SharedPreferences requests = requests(c);
        try {
            if (unstableState != null && unstableState.containsKey(PREF_REQUEST_HASH)) {
                long stateHash = unstableState.getLong(PREF_REQUEST_HASH, 0);
                long request_hash = requests.getLong(PREF_REQUEST_HASH, -1);
                // A missing stored token reads as -1, which no saved time can equal. A Bundle left
                // over from an earlier save carries an older time and also fails to match.
                if (stateHash == request_hash) {
                    String savedRequest = requests.getString(PREF_CURRENT_REQUEST, "");
                    if (!savedRequest.isEmpty()) {
                        return PageRequestConverter.INSTANCE.fromJSON(new JSONObject(savedRequest));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // The clear runs in finally, so a parse failure or a token mismatch still leaves no
            // stale request for a later call.
            if (requests.contains(PREF_CURRENT_REQUEST)) requests.edit().clear().apply();
        }
        return null;
    }

    public static void saveCurrentRequest(Context c, final Bundle unstableState, PageRequest request) {
        if (unstableState != null) {
            long hash = System.currentTimeMillis();
            unstableState.putLong(PREF_REQUEST_HASH, hash);
            requests(c).edit()
                .putString(PREF_CURRENT_REQUEST, PageRequestConverter.INSTANCE.asJSON(request).toString())
                .putLong(PREF_REQUEST_HASH, hash)
                .apply();
        }
    }
}
