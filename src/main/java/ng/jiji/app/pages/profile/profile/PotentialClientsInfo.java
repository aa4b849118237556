/*
 * Holds the potential-clients counters from one section of a profile response, reading them from a
 * JSON object and writing them back under the same keys with toJSON.
 */
package ng.jiji.app.pages.profile.profile;

import org.json.JSONException;
import org.json.JSONObject;

public class PotentialClientsInfo {

	private final int newCount;
	private final boolean hasActiveAds;

	public PotentialClientsInfo(JSONObject node) {
		// Defaults to 0 when the key is missing or not a number.
		newCount = node.optInt("potential_clients_new_count");
		hasActiveAds = node.optBoolean("has_active_ads", false);
	}

	public boolean hasActiveAds() {
		return hasActiveAds;
	}

	public int getNewCount() {
		return newCount;
	}

	public JSONObject toJSON() throws JSONException {
		return new JSONObject()
				.put("potential_clients_new_count", newCount)
				.put("has_active_ads", hasActiveAds);
	}

}
