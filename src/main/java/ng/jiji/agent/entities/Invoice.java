/*
 * JSONObject subclass that copies every key of a source object and adds typed readers for invoice
 * fields.
 */
package ng.jiji.agent.entities;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class Invoice extends JSONObject {
    public Invoice(JSONObject source) throws JSONException {
        super(source, JSON.keys(source));
    }

    public boolean isPaid() throws JSONException {
        // False when is_paid is absent or null. getBoolean throws JSONException when the value is
        // not boolean-like.
        return !isNull("is_paid") && getBoolean("is_paid");
    }

    public String getId() {
        return JSON.optString(this, "id");
    }

    public String getPrice() {
        return JSON.optString(this, "price");
    }

    public String getService() {
        return JSON.optString(this, "service");
    }

    public String getDateCreated() {
        return JSON.optString(this, "date_created");
    }
}
