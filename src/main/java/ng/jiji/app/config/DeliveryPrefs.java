/*
 * Saves the latest delivery order as JSON text, together with its fee and fee hint, in a private
 * "delivery" file, and reads these back one field at a time.
 */
package ng.jiji.app.config;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class DeliveryPrefs extends BasePrefs {

    public DeliveryPrefs() {
        super("delivery");
    }

    public JSONObject loadLatestOrder() {
        return getJSONObject("new_order");
    }

    public long loadLatestOrderDeliveryFees() {
        return getLong("delivery_fees", 0L);
    }

    /**
     * A fee of 0 or less, or a null hint, removes the stored value, so the loaders then return 0
     * and null instead of a previous order's figures.
     */
    public void saveLatestOrder(JSONObject order, long deliveryFees, String deliveryFeesHint) {
        SharedPreferences.Editor editor = edit();
        editor.putString("new_order", order.toString());
        if (deliveryFees > 0) {
            editor.putLong("delivery_fees", deliveryFees);
        } else {
            editor.remove("delivery_fees");
        }
        if (deliveryFeesHint != null) {
            editor.putString("estimation_hint", deliveryFeesHint);
        } else {
            editor.remove("estimation_hint");
        }
        editor.apply();
    }

    public String loadLatestOrderDeliveryFeesHint() {
        return getString("estimation_hint", null);
    }

}
