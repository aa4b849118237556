/*
 * Wraps an agent's advert JSON and reads the display fields from it, next to local sync fields
 * that other code fills in. When a key is missing, a getter falls back to an empty title, price
 * type 0, or null. imageUrls collects urls from entries given either as strings or as objects.
 * toString returns the JSON text.
 */
package ng.jiji.agent.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ng.jiji.utils.json.JSON;

/**
 * An advert an agent posts for a company, kept as its JSON data plus local sync state.
 * mStatus: 1 synced with the server, 0 changed locally, -1 failed to sync (see lastError).
 */
public class AgentAd {

    public final JSONObject data;
    public int mStatus;
    public String lastError;
    /** Local row id, or 0 before the ad is stored. */
    public int dbId;
    /** Server id, or 0 before the ad is published. */
    public long remoteId;
    public int companyDBId;
    public Calendar dateCreated;

    public AgentAd(JSONObject data, int status) {
        this.data = data;
        this.mStatus = status;
    }

    public String getTitle() {
        return JSON.optString(data, "title", "");
    }

    public int getPriceType() {
        return data.optInt("price_type", 0);
    }

    public String getPrice() {
        return JSON.optString(data, "price", null);
    }

    public String getDateCreated() {
        // A new SimpleDateFormat is built on each call, and Locale.US keeps the month abbreviation
        // in English whatever the device language.
        return dateCreated == null ? null : new SimpleDateFormat("MMM dd yyyy", Locale.US).format(dateCreated.getTime());
    }

    public String getRegionTitle() {
        return JSON.optString(data, "region", null);
    }

    public String getPhone() {
        return JSON.optString(data, "phone", null);
    }

    /**
     * Urls of the ad's images; an image may be given as its url or as an object with "url".
     */
    public List<String> imageUrls() {
        List<String> urls = new ArrayList<>();
        JSONArray images = data.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                // An object entry yields its url field, and any other entry is read as a string,
                // e.g. ["a.jpg", {"url":"b.jpg"}] gives a.jpg and b.jpg.
                String url = image != null ? JSON.optString(image, "url", null) : images.optString(i, null);
                // Missing and empty urls are skipped, so the list can be shorter than the images
                // array.
                if (url != null && !url.isEmpty()) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    /** The ad's JSON, as stored in the local database. */
    @Override
    public String toString() {
        return data.toString();
    }
}
