/*
 * Uploads screen views, adding the screen name, an optional previous screen, a popup flag and,
 * when known, the user's region to the shared fields. The region comes from
 * ProfileManager.instance and UserPreferences.instance at serialization time, the same way as in
 * UserEventsUploader. The batch is sent through sendViewEventsBatch.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.analytics.events.entities.ViewEventItem;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewEventsUploader extends EventsUploader<ViewEventItem> {
    private final IAnalyticsApi api;

    public ViewEventsUploader( IAnalyticsApi api ) {
        this.api = api;
    }

    @Override
    protected Runnable getEventsUploadTask( List<ViewEventItem> events, final OnComplete callback ) {
        return new EventItemUploadTask<ViewEventItem>(events, callback) {
            @Override
            protected JSONObject eventJSON( ViewEventItem item ) throws JSONException {
                JSONObject json = super.eventJSON(item);
                // Always written; a null screen name makes org.json's put drop the key.
                json.put("screen", item.getScreenName());

                if ( item.getPreviousScreenName() != null ) {
                    json.put("previous_screen", item.getPreviousScreenName());
                }
                // Only true adds is_popup, so a missing key means the view was not a popup.
                if ( item.isPopup() ) {
                    json.put("is_popup", true);
                }

                ProfileManager profile = ProfileManager.instance;
                // Region id from the current profile; zero or a negative value leaves out both
                // region keys.
                final int regionId = profile.getRegionId();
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
                // Sends the whole prepared batch through the view-events endpoint.
                return api.sendViewEventsBatch(data);
            }
        };
    }
}
