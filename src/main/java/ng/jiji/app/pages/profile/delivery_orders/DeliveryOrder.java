/*
 * Wraps one order's JSON. A few fields are read eagerly for the list row and status logic, and the
 * raw object is kept so the detail page can render every field and the object can be passed
 * between pages.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class DeliveryOrder {

    private final JSONObject data;
    private final long id;
    private final long fee;
    private final boolean isCancelled;
    private final String status;
    private final String packageLabel;

    DeliveryOrder(JSONObject json) {
        data = json;

        id = json.optLong("order_id");
        // The list shows "estimate" as the order's fee. Like "order_id", it reads as 0 when
        // absent.
        fee = json.optLong("estimate");
        isCancelled = json.optBoolean("cancelled", false);
        // The cancelled flag overrides the server's status. For example,
        // {"cancelled":true,"status":"placed"} yields the status "cancelled".
        status = isCancelled ? "cancelled" : JSON.optString(json, "status");
        packageLabel = JSON.optString(json, "delivery_package_label");
    }

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getPackageLabel() {
        return packageLabel;
    }

    public long getDeliveryFee() {
        return fee;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Returns the same object the order was built from, so changes to it are seen by this order
     * too.
     */
    public JSONObject asJSON() {
        return data;
    }
}
