/*
 * Uploads user events, adding the event name and parsed event parameters to the shared fields.
 * When the profile has a region, it also adds the region id and how that region was chosen. Region
 * data is read from ProfileManager.instance and UserPreferences.instance each time an event is
 * serialized, not taken from the stored event.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.analytics.events.entities.UserEventItem;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserEventsUploader extends EventsUploader<UserEventItem> {
    private final IAnalyticsApi api;

    public UserEventsUploader( IAnalyticsApi api ) {
        this.api = api;
    }

    @Override
    protected Runnable getEventsUploadTask( List<UserEventItem> events, final OnComplete callback ) {
        return new EventItemUploadTask<UserEventItem>(events, callback) {
            @Override
            protected JSONObject eventJSON( UserEventItem item ) throws JSONException {
                JSONObject json = super.eventJSON(item);
                json.put("event", item.getEventName());

                ProfileManager profile = ProfileManager.instance;

                final int regionId = profile.getRegionId();
                // Null or empty text adds nothing; otherwise the string is parsed as a JSON
                // object, and a parse error propagates out of eventJSON and prepareData as
                // JSONException.
                if ( item.getEventParams() != null && !item.getEventParams().isEmpty() ) {
                    json.put("event_params", new JSONObject(item.getEventParams()));
                }
                // region is attached only when one is known
                if ( regionId > 0 ) {
                    json.put("user_region_id", regionId);

                    // Reads the stored method under user_region_definition_method, with manual as
                    // the fallback value.
                    final String method = UserPreferences.instance
                            .restoreString("user_region_definition_method", "manual");

                    json.put("region_definition_method", method);
                }

                return json;
            }

            @Override
            protected JSONResponse sendData( JSONObject data ) {
                // Sends the whole prepared batch through the user-events endpoint.
                return api.sendUserEventsBatch(data);
            }
        };
    }
}
