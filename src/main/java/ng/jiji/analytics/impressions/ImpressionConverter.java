/*
 * Converts listing impression batches between JSON and ListingImpressionsData for the database and
 * the server. listingFromDB rebuilds a batch from a stored object. The public toNetwork and toDB
 * overloads write a batch's query params, page type, listing id and one object per impression, and
 * toDB also writes the batch's update time as utc_now. The per-impression network and database
 * objects use the same keys, and listingFromDB reads back the names toDB writes.
 */
package ng.jiji.analytics.impressions;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionConverter {

    public static ListingImpressionsData listingFromDB(JSONObject json) {
        final String listingId;
        // Falls back to the X-Listing-ID key when listing_id is absent or null.
        if (!json.isNull("listing_id")) {
            listingId = JSON.optString(json, "listing_id");
        } else {
            listingId = JSON.optString(json, "X-Listing-ID");
        }
        ListingParams listingParams = new ListingParams(
                listingId,
                json.optJSONArray("query_params"),
                JSON.optString(json, "page_type", "")
        );
        ListingImpressionsData result = new ListingImpressionsData(listingParams);
        // Keeps the timestamp set by the constructor when utc_now is missing.
        result.updateTime = json.optLong("utc_now", result.updateTime);
        try {
            JSONArray impressions = json.optJSONArray("impressions");
            if (impressions != null && impressions.length() > 0) {
                // Iterates backwards and keys by list position, so when two entries share a
                // position, the one earliest in the array wins.
                for (int i = impressions.length() - 1; i >= 0; i--) {
                    IImpressionItem impressionItem = impressionFromDB(impressions.optJSONObject(i));
                    result.impressions.put(impressionItem.getListPosition(), impressionItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static IImpressionItem impressionFromDB(JSONObject json) {
        JSONObject eventParams = json.optJSONObject("event_params");
        IImpressionItem result = new ImpressionItem(
                json.optLong("advert_id"),
                json.optInt("position"),
                json.optInt("page"),
                json.optBoolean("is_top"),
                json.optBoolean("clicked"),
                eventParams == null ? null : eventParams.toString(),
                json.optLong("start_timestamp"),
                json.optLong("utc_now")
        );
        return result;
    }

    private static JSONObject toNetwork(IImpressionItem item) throws JSONException {
        // The stored string is parsed back into an object so it is nested rather than quoted;
        // invalid JSON there throws JSONException out of the batch conversion, and a null string
        // leaves the key out.
        JSONObject eventParams = item.getEventParams() == null
                ? null
                : new JSONObject(item.getEventParams());
        return new JSONObject()
                .put("advert_id", item.getId())
                .put("clicked", item.isClick())
                .put("position", item.getListPosition())
                .put("page", item.getListPageNum())
                .put("is_top", item.isTop())
                .put("event_params", eventParams)
                .put("start_timestamp", item.getStartTimestamp())
                .put("utc_now", item.getEndTimestamp());
    }

    private static JSONObject toDB(IImpressionItem item) throws JSONException {
        JSONObject eventParams = item.getEventParams() == null
                ? null
                : new JSONObject(item.getEventParams());
        return new JSONObject()
                .put("advert_id", item.getId())
                .put("clicked", item.isClick())
                .put("position", item.getListPosition())
                .put("page", item.getListPageNum())
                .put("is_top", item.isTop())
                .put("event_params", eventParams)
                .put("start_timestamp", item.getStartTimestamp())
                .put("utc_now", item.getEndTimestamp());
    }

    public static JSONObject toNetwork(ListingImpressionsData item) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("query_params", item.listingParams.getPageArgs());
        result.put("page_type", item.listingParams.getPageType());
        result.put("listing_id", item.listingParams.getListingId());
        JSONArray impressionsArray = new JSONArray();
        // Impressions are written in the order their positions were first added to the
        // LinkedHashMap.
        for (IImpressionItem impressionItem : item.impressions.values()) {
            impressionsArray.put(toNetwork(impressionItem));
        }
        result.put("impressions", impressionsArray);
        return result;
    }

    public static JSONObject toDB(ListingImpressionsData item) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("query_params", item.listingParams.getPageArgs());
        result.put("page_type", item.listingParams.getPageType());
        result.put("listing_id", item.listingParams.getListingId());
        // Only the database form carries the batch update time, which listingFromDB reads back
        // into updateTime.
        result.put("utc_now", item.updateTime);
        JSONArray impressionsArray = new JSONArray();
        for (IImpressionItem impressionItem : item.impressions.values()) {
            impressionsArray.put(toDB(impressionItem));
        }
        result.put("impressions", impressionsArray);
        return result;
    }
}
