/*
 * Builds the request body for flag interactions: an interactions array of per-item objects plus
 * the send time in seconds. It mirrors EventItemUploadTask but works on FlagInteractionItem, which
 * lacks the shared EventItem fields, and leaves sendData to a subclass.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.analytics.events.entities.FlagInteractionItem;
import ng.jiji.networking.tasks.UploadDataTask;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlagInteractionsUploadTask extends UploadDataTask<List<? extends FlagInteractionItem>> {
    public FlagInteractionsUploadTask( List<? extends FlagInteractionItem> items, OnComplete callback ) {
        super(items, callback);
    }

    /**
     * Writes utc_now and flag_name every time and flag_value only when set; an item with a null
     * value yields just two keys.
     */
    protected JSONObject eventJSON( FlagInteractionItem item ) throws JSONException {
        JSONObject json = new JSONObject(); {
            json.put("utc_now", item.getTimestamp());
            json.put("flag_name", item.getFlagName());

            if ( item.getFlagValue() != null ) {
                // Unboxed with booleanValue, so the JSON holds a plain true or false.
                json.put("flag_value", item.getFlagValue().booleanValue());
            }
        }
        return json;
    }

    @Override
    protected JSONObject prepareData( List<? extends FlagInteractionItem> items ) throws JSONException {
        JSONArray jsonEvents = new JSONArray(); {
            for ( FlagInteractionItem e : items ) {
                jsonEvents.put(eventJSON(e));
            }
        }

        // The array goes under interactions rather than data, unlike EventItemUploadTask.
        return new JSONObject()
                .put("utc_now", DateUtils.timeStampSeconds())
                .put("interactions", jsonEvents);
    }
}
