/*
 * Serializes a list of EventItem subclasses into the request body that UploadDataTask sends.
 * prepareData wraps one object per event, built by eventJSON, in a data array next to the current
 * time in seconds. Subclasses override eventJSON, call super first and then add their own keys;
 * they also supply sendData.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;
import java.util.Map;

import ng.jiji.analytics.events.entities.EventItem;
import ng.jiji.analytics.utms.UTM;
import ng.jiji.networking.tasks.UploadDataTask;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventItemUploadTask<Event extends EventItem> extends UploadDataTask<List<Event>> {
    public EventItemUploadTask( List<Event> events, OnComplete callback ) {
        super(events, callback);
    }

    /**
     * Always writes utc_now and online; parameters, device_id and device_adid appear only when
     * present, and an empty map adds nothing.
     */
    protected JSONObject eventJSON( Event item ) throws JSONException {
        JSONObject json = new JSONObject(); {
            json.put("utc_now", item.getTimestamp());
            json.put("online", item.isOnline());

            if ( item.getParameters() != null && item.getParameters().size() > 0 ) {
                // The parameter map is nested as its own object, so its keys do not clash with the
                // top-level ones.
                json.put("parameters", new JSONObject(item.getParameters()));
            }

            if ( item.getDeviceID() != null ) {
                json.put("device_id", item.getDeviceID());
            }
            if ( item.getDeviceADID() != null ) {
                json.put("device_adid", item.getDeviceADID());
            }

            if ( item.getUTMs() != null && item.getUTMs().size() > 0 ) {
                for ( Map.Entry<UTM, String> utm : item.getUTMs().entrySet() ) {
                    // Each UTM becomes a top-level key named by its toString(); a map with two
                    // entries adds two keys beside utc_now and online.
                    json.put(utm.getKey().toString(), utm.getValue());
                }
            }
        }
        return json;
    }

    @Override
    protected JSONObject prepareData( List<Event> items ) throws JSONException {
        JSONArray jsonEvents = new JSONArray(); {
            for ( Event e : items ) {
                jsonEvents.put(eventJSON(e));
            }
        }

        // The outer utc_now is the upload time from DateUtils.timeStampSeconds, while each event
        // keeps its own stored timestamp under the same key name.
        return new JSONObject()
                .put("utc_now", DateUtils.timeStampSeconds())
                .put("data", jsonEvents);
    }
}
