/*
 * Turns a JSON object of per-section advert counts into a map keyed by AdsSection, adds an ALL
 * total when the response lacks one, and writes the map back with toJSON.
 */
package ng.jiji.app.pages.profile.profile;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.app.pages.profile.profile_ads.AdsSection;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileAdvertsInfo {

    private final Map<AdsSection, Integer> adsCounts = new HashMap<>();

    ProfileAdvertsInfo(JSONObject node) {
        int total = 0;
        for (AdsSection sec : AdsSection.values()) {
            // A section without a slug has no key to look up, so it is skipped.
            if (sec.getSlug() == null) continue;
            final int n = node.optInt(sec.getSlug());
            // Zero, negative and missing counts stay out of the map, so a missing section means
            // none. For example, if two sections report 3 and 2 and ALL has no count, ALL becomes
            // 5.
            if (n > 0) {
                adsCounts.put(sec, n);
                total += n;
            }
        }
        if (!adsCounts.containsKey(AdsSection.ALL)) {
            adsCounts.put(AdsSection.ALL, total);
        }
    }

    Map<AdsSection, Integer> getAdsCounts() {
        return adsCounts;
    }

    public JSONObject toJSON() throws JSONException {
        final JSONObject node = new JSONObject();
        for (Map.Entry<AdsSection, Integer> e : adsCounts.entrySet()) {
            // putOpt skips an entry whose section has a null slug.
            node.putOpt(e.getKey().getSlug(), e.getValue());
        }
        return node;
    }
}
