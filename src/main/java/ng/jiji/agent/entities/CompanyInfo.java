/*
 * Holds one company record parsed from JSON: a required id and info object plus lists of events,
 * services and visits. toJSON writes those five keys back, and dbInsertValues builds on it to make
 * a database row. The row holds the whole serialized record, a score from info's points_count and
 * a next-visit value derived from info's date_next_visit. hasActivePackage checks the services
 * list for a paid package that has not yet expired.
 */
package ng.jiji.agent.entities;

import android.content.ContentValues;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfo {
    /**
     * Stored as next_visit when date_next_visit is null, absent or fails to parse.
     */
    private static final int DATE_NEVER = 99999999;

    public long id;
    private JSONObject info;
    private List<JSONObject> events, services, visits;

    public CompanyInfo(JSONObject data) throws JSONException {
        this.id = data.getLong("id");
        this.info = data.getJSONObject("info");
        this.events = JSON.extractArray(data, "events");
        this.services = JSON.extractArray(data, "services");
        this.visits = JSON.extractArray(data, "visits");
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("info", info);
        data.put("events", events);
        data.put("services", services);
        data.put("visits", visits);
        return data;
    }

    public ContentValues dbInsertValues() throws JSONException {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("json", toJSON().toString());
        // getInt throws JSONException when points_count is missing, so no row values are returned.
        values.put("score", info.getInt("points_count"));
        int date_next_visit = DATE_NEVER;
        // Any parsing exception is swallowed, leaving DATE_NEVER in place.
        try {
            if (!info.isNull("date_next_visit")) {
                date_next_visit = DateUtils.MMMddYYYY(
                        info.getString("date_next_visit")
                );
            }
        } catch (Exception ignored) {}
        values.put("next_visit", date_next_visit);
        return values;
    }

    /**
     * Trial services are skipped. The first non-trial service whose until date, as an integer from
     * DateUtils, is not below today's returns true. An empty list gives false, and a service
     * without trial or until throws.
     */
    public boolean hasActivePackage() throws JSONException {
        for (JSONObject sv : services) {
            if (sv.getBoolean("trial"))
                continue;
            Calendar date = DateUtils.MMMddyyyy(sv.getString("until"));
            int today = DateUtils.MMMddYYYY(GregorianCalendar.getInstance());
            if (today <= DateUtils.MMMddYYYY(date))
                return true;
        }
        return false;
    }

    public int getUserId() {
        // Returns 0 both when info is null and when user_id is absent.
        return info != null ? info.optInt("user_id", 0) : 0;
    }

    public String title() {
        try {
            return info.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public List<JSONObject> getEvents() {
        return events;
    }

    public List<JSONObject> getVisits() {
        return visits;
    }

    public JSONObject getInfo() {
        return info;
    }

    public List<JSONObject> getServices() {
        return services;
    }
}
