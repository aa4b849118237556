/*
 * Copies the follower, following and new-follower counts from the followers section JSON and
 * writes them back unchanged, with 0 for any missing value. There are no getters, so only toJSON
 * exposes these values.
 */
package ng.jiji.app.pages.profile.profile;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileFollowersInfo {

	private final int followersCount;
	private final int followingCount;
	private final int followersNew;

	ProfileFollowersInfo(JSONObject node) {
		followersCount = node.optInt("followers_count", 0);
		followingCount = node.optInt("following_count", 0);
		followersNew = node.optInt("followers_new");
	}

	public JSONObject toJSON() throws JSONException {
		return new JSONObject()
				.put("followers_count", followersCount)
				.put("following_count", followingCount)
				.put("followers_new", followersNew);
	}

}
