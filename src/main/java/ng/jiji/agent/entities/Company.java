/*
 * Holds one company as a JSONObject plus its local ids, sync status and creation date, with
 * accessors that read and write keys of that JSON. Every setter goes through put. setData and
 * updateWithJSON replace the whole object, so flags set locally are lost at that point. The
 * give-discount options are parsed into a list each time data is set, and written back into the
 * JSON. The creation date lives outside the JSON and is formatted when asked for.
 */
package ng.jiji.agent.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ng.jiji.utils.json.JSON;

/**
 * A company an agent works with. Everything the server tells about it lives in its JSON data
 * (the extra flags are written there too, so they survive the local database, which stores
 * toString()); the ids, the sync status and the last error are local.
 * Status: 1 synced, 0 changed locally, -1 failed to upload (see getLastError).
 */
public class Company {

    private JSONObject data;
    private int status;
    private int offlineId;
    private long realId;
    private String lastError;
    private Calendar dateCreated;
    private List<GiveDiscountPackageInfo> giveDiscountOptions = new ArrayList<>();

    public Company(int status) {
        // Starts from an empty JSON object, so realId is 0 and the options list is empty until
        // data arrives.
        this(new JSONObject(), status);
    }

    public Company(JSONObject data, int status) {
        this.data = data;
        this.status = status;
        // A missing or non-numeric id gives 0, which updateWithJSON also treats as having no id.
        this.realId = data.optLong("id", 0);
        // Parsing here also writes the same array back under its key, which leaves a freshly read
        // object unchanged.
        setGiveDiscountOptions(data.optJSONArray("give_discount_options"));
    }

    /**
     * A JSONException from put is only printed, and the value is then not stored.
     */
    private void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live object rather than a copy, so editing it edits this company; toJSON does
     * the same.
     */
    public JSONObject getData() {
        return data;
    }

    /**
     * Replacing the data also rebuilds the options list, so getGiveDiscountOptions matches the new
     * JSON. realId is left as it was.
     */
    public void setData(JSONObject data) {
        this.data = data;
        setGiveDiscountOptions(data.optJSONArray("give_discount_options"));
    }

    /**
     * Takes the server's copy of the company as its data; its id, when given, becomes the real id.
     */
    public void updateWithJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        setData(json);
        long id = json.optLong("id", 0);
        // An id of 0 or below, or no id at all, keeps the existing realId.
        if (id > 0) {
            realId = id;
        }
    }

    public JSONObject toJSON() {
        return data;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    public long getRealId() {
        return realId;
    }

    public void setRealId(long realId) {
        this.realId = realId;
    }

    public String getLastError() {
        return lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public int getUserId() {
        // Gives 0 when the key is absent or not a number.
        return data.optInt("user_id", 0);
    }

    public String name() {
        return JSON.optString(data, "name", "");
    }

    /**
     * The company's details for its header: address, phone and email, one a line, those given.
     */
    public String info() {
        StringBuilder sb = new StringBuilder();
        // Empty and missing values are skipped, e.g. an address and an email with no phone give
        // the two values joined by one newline; nothing set gives an empty string.
        for (String key : new String[]{"address", "phone", "email"}) {
            String value = JSON.optString(data, key, null);
            if (value != null && !value.isEmpty()) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public String imageUrl() {
        return JSON.optString(data, "image_url", null);
    }

    /**
     * A picture chosen on the device, shown until the server's copy replaces the data.
     */
    public void setNewImageUrl(String url) {
        put("image_url", url);
    }

    // ---- dates

    public void setDateCreated(Calendar dateCreated) {
        this.dateCreated = dateCreated;
    }

    /** "Mar 12 2024", or null when unknown. */
    public String getDateCreated() {
        // Locale.US keeps the month abbreviation in English on any device.
        return dateCreated == null ? null : new SimpleDateFormat("MMM dd yyyy", Locale.US).format(dateCreated.getTime());
    }

    /** When the company was created, or now when unknown. */
    public Date getDateTime() {
        // Falls back to the current time, so callers never get null.
        return (dateCreated != null ? dateCreated : GregorianCalendar.getInstance()).getTime();
    }

    // ---- flags from the server's company response

    public boolean isJoined() {
        // This flag and the ones below read false when the key is missing.
        return data.optBoolean("is_joined", false);
    }

    public void setIsJoined(boolean joined) {
        put("is_joined", joined);
    }

    public boolean canResendSMS() {
        return data.optBoolean("can_resend_sms", false);
    }

    public void setCanResendSMS(boolean canResend) {
        put("can_resend_sms", canResend);
    }

    public boolean canSudoSu() {
        return data.optBoolean("can_sudo", false);
    }

    public void setCanSudoSu(boolean canSudo) {
        put("can_sudo", canSudo);
    }

    public boolean isActivated() {
        return data.optBoolean("is_activated", false);
    }

    public void setActivated(boolean activated) {
        put("is_activated", activated);
    }

    public String getSMSStatus() {
        return JSON.optString(data, "sms_status", null);
    }

    public void setSMSStatus(String smsStatus) {
        put("sms_status", smsStatus);
    }

    // ---- discount the company has

    public boolean hasDiscount() {
        return data.optBoolean("has_discount", false);
    }

    public void setHasDiscount(boolean hasDiscount) {
        put("has_discount", hasDiscount);
    }

    public void setDiscount(JSONObject discount) {
        // A null discount deletes the key, so hasDiscountInfo then reports false.
        if (discount == null) {
            data.remove("discount");
        } else {
            put("discount", discount);
        }
    }

    public boolean hasDiscountInfo() {
        return data.optJSONObject("discount") != null;
    }

    public String getDiscountTitle() {
        JSONObject discount = data.optJSONObject("discount");
        return discount == null ? null : JSON.optString(discount, "title", null);
    }

    /** "-15%" for a discount of 15 percent; empty when the percent is unknown. */
    public String getDiscountPercentText() {
        JSONObject discount = data.optJSONObject("discount");
        int percent = discount == null ? 0 : discount.optInt("percent", 0);
        // A percent of 0 or below is also treated as unknown, e.g. -5 gives an empty string.
        return percent > 0 ? "-" + percent + "%" : "";
    }

    public JSONArray getDiscountPackages() {
        JSONObject discount = data.optJSONObject("discount");
        // Null when there is no discount object or it has no packages array.
        return discount == null ? null : discount.optJSONArray("packages");
    }

    // ---- discounts the agent may give

    public String getGiveDiscountLeftText() {
        return JSON.optString(data, "give_discount_left", null);
    }

    public void setGiveDiscountLeftText(String text) {
        // Null deletes the key instead of storing it, so the getter then returns null.
        if (text == null) {
            data.remove("give_discount_left");
        } else {
            put("give_discount_left", text);
        }
    }

    public List<GiveDiscountPackageInfo> getGiveDiscountOptions() {
        return giveDiscountOptions;
    }

    public void setGiveDiscountOptions(JSONArray options) {
        // Entries that are not JSON objects are skipped. A null array gives an empty list and
        // leaves data untouched.
        List<GiveDiscountPackageInfo> list = new ArrayList<>();
        if (options != null) {
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.optJSONObject(i);
                if (option != null) {
                    list.add(new GiveDiscountPackageInfo(option));
                }
            }
            // The raw array is stored, so the JSON keeps any entries the list skipped.
            put("give_discount_options", options);
        }
        giveDiscountOptions = list;
    }

    // ---- trial services and balance

    /** Text about the trial services left, empty when not known. */
    public String trialsInfo() {
        return JSON.optString(data, "trials_info", "");
    }

    public String getActivateTrialBoostUrl() {
        return JSON.optString(data, "trial_boost_url", null);
    }

    public String getActivateTrialTopUrl() {
        return JSON.optString(data, "trial_top_url", null);
    }

    public boolean canActivateTrialBoost() {
        String url = getActivateTrialBoostUrl();
        // An empty url counts as not offered; the top check below follows the same rule.
        return url != null && !url.isEmpty();
    }

    public boolean canActivateTrialTop() {
        String url = getActivateTrialTopUrl();
        return url != null && !url.isEmpty();
    }

    public boolean canActivateTrial() {
        // True when either kind of trial has a url.
        return canActivateTrialBoost() || canActivateTrialTop();
    }

    public boolean hasBalanceInfo() {
        // True even when the stored value is JSON null, because has only checks for the key.
        return data.has("balance");
    }
}
