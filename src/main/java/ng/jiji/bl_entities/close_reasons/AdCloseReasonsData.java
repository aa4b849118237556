/*
 * Builds a list of close reasons and a heading from a response object. This happens only when
 * status is ok and result holds a reasons array.
 */
package ng.jiji.bl_entities.close_reasons;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCloseReasonsData {
    private String title;
    private List<AdCloseReason> reasons;

    public AdCloseReasonsData(JSONObject json){
        String status = JSON.optString(json, "status");
        // Otherwise both title and reasons stay null, so callers get null rather than an empty
        // list.
        if("ok".equals(status)) {
            JSONObject jData = json.optJSONObject("result");
            JSONArray jReasons = jData != null ? jData.optJSONArray("reasons") : null;
            if (jReasons != null) {
                reasons = new ArrayList<>();
                for (int i = 0; i < jReasons.length(); i++) {
                    JSONObject jReason = jReasons.optJSONObject(i);
                    AdCloseReason reason = new AdCloseReason(jReason);
                    this.reasons.add(reason);
                }
                // The title is read only when a reasons array exists.
                this.title = JSON.optString(jData,"title");
            }
        }
    }

    public String getTitle(){
        return title;
    }

    public List<AdCloseReason> getReasons(){
        return reasons;
    }
}
