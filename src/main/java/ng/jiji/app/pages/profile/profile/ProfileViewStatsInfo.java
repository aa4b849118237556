/*
 * Reads no key from its JSON node and serializes itself as an empty object.
 */
package ng.jiji.app.pages.profile.profile;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileViewStatsInfo {

	ProfileViewStatsInfo(JSONObject node) {
	}

	JSONObject toJSON() throws JSONException {
		return new JSONObject();
	}
}
