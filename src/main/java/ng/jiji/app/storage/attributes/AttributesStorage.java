/*
 * Keeps a timestamped string cache in a private SharedPreferences file. Each value is saved with a
 * companion "<key>_time" entry holding the save time in milliseconds, and each load compares that
 * time against the caller's expiration period. Helper methods convert attribute value lists
 * (through FieldValuesResponseParser) and JSON objects to and from those strings. Conversion
 * failures are logged as non-fatal events, and a failed load returns null, the same as a missing
 * entry.
 */
package ng.jiji.app.storage.attributes;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.bl_entities.fields.FieldValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AttributesStorage {

    private final SharedPreferences prefs;
    @VisibleForTesting
    final FieldValuesResponseParser attrValuesConverter;

    private static final String PREFERENCES = "attrs_cache";

    AttributesStorage(Context appContext) {
        prefs = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        attrValuesConverter = new FieldValuesResponseParser();
    }

    void saveAttrValuesToCache(String key, List<? extends FieldValue> attrValues) {
        try {
            JSONArray values = attrValuesConverter.toJSONArray(attrValues);
            saveToCache(key, values.toString());
        } catch (Exception e) {
            // If serialization fails, nothing is written and any earlier entry stays in place.
            JijiApp.app().eventsManager.log(new Event.NonFatal(e));
        }
    }

    @Nullable
    List<? extends FieldValue> loadAttrValuesFromCache(String key, long expirationPeriod){
        String loadedJSON = loadFromCache(key, expirationPeriod);
        if (loadedJSON != null){
            try {
                // A stored string that no longer parses is logged and treated as absent.
                return attrValuesConverter.parse(new JSONArray(loadedJSON));
            } catch (Exception e) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(e));
            }
        }

        return null;
    }

    void saveJSONToCache(String key, JSONObject json){
        saveToCache(key, json.toString());
    }

    @Nullable
    JSONObject loadJSONFromCache(String key, long expirationPeriod){
        String loadedJSON = loadFromCache(key, expirationPeriod);
        if (loadedJSON != null){
            try {
                return new JSONObject(loadedJSON);
            } catch (JSONException e) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(e));
            }
        }

        return null;
    }

    private void saveToCache(String key, String value){
        // The value and its timestamp go in one edit, so they are updated together; apply commits
        // asynchronously.
        prefs.edit()
                .putString(key, value)
                .putLong(getTimeTrackingKey(key), System.currentTimeMillis())
                .apply();
    }

    @Nullable
    private String loadFromCache(String key, long expirationPeriod){
        String timeTrackingKey = getTimeTrackingKey(key);
        // A missing timestamp reads as 0, so any positive period treats it as expired. For
        // example, saved at 1,000 with a period of 500: at 1,400 the value is returned, and at
        // 1,501 null is returned. A period of 0 or below skips the check.
        long lastUpdateTime = prefs.getLong(timeTrackingKey, 0);
        if (expirationPeriod > 0 &&
                System.currentTimeMillis() > (lastUpdateTime + expirationPeriod)){
            return null;
        } else {
            return prefs.getString(key, null);
        }
    }

    private String getTimeTrackingKey(String key) {
        return key + "_time";
    }
}
