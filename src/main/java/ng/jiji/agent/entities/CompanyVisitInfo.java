/*
 * Immutable snapshot of a company's visit state, built from JSON. Only id and info are required,
 * and every other field takes a default: false for flags, -1 for the two timestamps, and null for
 * objects. asJSON writes the fields back under the same keys. Timestamps are kept in seconds and
 * converted to milliseconds by their getters, and the discount helpers read percent, title and
 * packages from the optional discount object.
 */
package ng.jiji.agent.entities;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyVisitInfo {
    public final long id;
    private final JSONObject info;
    private final String dateLastVisit;
    private final String datePlannedVisit;
    private final String daysOverdueService;
    private final String daysOverdueVisit;
    private final String visitAutoType;
    private final boolean isPaid;
    /**
     * Seconds since the epoch, -1 when unlink_date is absent.
     */
    private final long unlinkDateSeconds;
    private final String unlinkReason;
    /**
     * Seconds, -1 when boost_until is absent.
     */
    private final long boostUntilSeconds;
    private final boolean is6mPlus;
    private final JSONObject discount;
    private final boolean isBest;
    private final String selfInvoice;
    private final JSONObject paymentFailed;

    /**
     * getLong and getJSONObject throw JSONException when id or info is missing, so such data
     * cannot produce an instance.
     */
    public CompanyVisitInfo(JSONObject data) throws JSONException {
        this.id = data.getLong("id");
        this.info = data.getJSONObject("info");
        this.dateLastVisit = JSON.optString(data, "date_last_visit");
        this.datePlannedVisit = JSON.optString(data, "date_planned_visit");
        this.daysOverdueService = JSON.optString(data, "days_overdue_service");
        this.daysOverdueVisit = JSON.optString(data, "days_overdue_visit");
        this.visitAutoType = JSON.optString(data, "visit_auto_type");
        this.isPaid = data.optBoolean("is_paid", false);
        this.unlinkDateSeconds = data.optLong("unlink_date", -1);
        this.unlinkReason = JSON.optString(data, "unlink_reason");
        this.boostUntilSeconds = data.optLong("boost_until", -1);
        this.is6mPlus = data.optBoolean("is_6plus", false);
        this.discount = data.optJSONObject("discount");
        this.isBest = data.optBoolean("is_best", false);
        this.selfInvoice = JSON.optString(data, "self_invoice");
        this.paymentFailed = data.optJSONObject("payment_failed");
    }

    /**
     * putOpt leaves out keys whose value is null. Any exception is only printed, so the object may
     * come back partly filled.
     */
    public JSONObject asJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.putOpt("info", info);
            json.putOpt("date_last_visit", dateLastVisit);
            json.putOpt("date_planned_visit", datePlannedVisit);
            json.putOpt("days_overdue_service", daysOverdueService);
            json.putOpt("days_overdue_visit", daysOverdueVisit);
            json.putOpt("visit_auto_type", visitAutoType);
            json.put("is_paid", isPaid);
            // Written even when -1, so parsing the result again restores the same default.
            json.put("unlink_date", unlinkDateSeconds);
            json.putOpt("unlink_reason", unlinkReason);
            json.put("boost_until", boostUntilSeconds);
            json.put("is_6plus", is6mPlus);
            json.putOpt("discount", discount);
            json.put("is_best", isBest);
            json.putOpt("self_invoice", selfInvoice);
            json.putOpt("payment_failed", paymentFailed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

    public JSONObject getInfo() {
        return info;
    }

    public String getDateLastVisit() {
        return dateLastVisit;
    }

    public String getDatePlannedVisit() {
        return datePlannedVisit;
    }

    public String getDaysOverdueService() {
        return daysOverdueService;
    }

    public String getDaysOverdueVisit() {
        return daysOverdueVisit;
    }

    public String getVisitAutoType() {
        return visitAutoType;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public long getUnlinkDate() {
        // Multiplies seconds by 1000, for example 1500 becomes 1,500,000 ms. The -1 default
        // becomes -1000.
        return unlinkDateSeconds * 1000;
    }

    public String getUnlinkReason() {
        return unlinkReason;
    }

    public long getBoostUntilTimestamp() {
        return boostUntilSeconds * 1000;
    }

    public boolean is6mPlus() {
        return is6mPlus;
    }

    public JSONObject getDiscount() {
        return discount;
    }

    public boolean isBest() {
        return isBest;
    }

    public boolean hasDiscount() {
        // A discount with percent 0 or no percent counts as none, unlike hasDiscountInfo, which
        // only checks presence.
        return discount != null && discount.optInt("percent", 0) > 0;
    }

    public int getDiscountPercent() {
        return discount != null ? discount.optInt("percent", 0) : 0;
    }

    @Deprecated
    public boolean hasDiscountInfo() {
        return discount != null;
    }

    /**
     * Requires a non-null discount; otherwise this and getDiscountPackages throw
     * NullPointerException.
     */
    public String getDiscountTitle() {
        return discount.optString("title");
    }

    public JSONArray getDiscountPackages() {
        return discount.optJSONArray("packages");
    }

    public String getSelfInvoice() {
        return selfInvoice;
    }

    public JSONObject getPaymentFailed() {
        return paymentFailed;
    }
}
