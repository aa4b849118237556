/*
 * Uploads tag events by extending EventItemUploadTask inline. Shared fields come from
 * super.eventJSON, then the event name and optional param_1 and param_2 are added. The batch is
 * sent through sendTagEventsBatch.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.analytics.events.entities.TagEventItem;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagEventsUploader extends EventsUploader<TagEventItem> {
    private final IAnalyticsApi api;

    public TagEventsUploader( IAnalyticsApi api ) {
        this.api = api;
    }

    @Override
    protected Runnable getEventsUploadTask( List<TagEventItem> events, final OnComplete callback ) {
        return new EventItemUploadTask<TagEventItem>(events, callback) {
            @Override
            protected JSONObject eventJSON( TagEventItem item ) throws JSONException {
                JSONObject json = super.eventJSON(item);
                // Written even when the name is null, in which case org.json's put removes the key
                // instead of storing a value.
                json.put("event", item.getEventName());
                // Null params are skipped, so each key appears only when it has a value.
                if ( item.getParam1() != null ) {
                    json.put("param_1", item.getParam1());
                }
                if ( item.getParam2() != null ) {
                    json.put("param_2", item.getParam2());
                }
                return json;
            }

            @Override
            protected JSONResponse sendData( JSONObject data ) {
                // Sends the whole prepared batch, with the data array and upload time, in one
                // call.
                return api.sendTagEventsBatch(data);
            }
        };
    }
}
