/*
 * Holds one count for each ProfileFeedbackKind plus the feedback and seller page URLs, all read
 * from the feedback section JSON. The package reads them through the getters, and toJSON writes
 * them back.
 */
package ng.jiji.app.pages.profile.profile;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFeedbackInfo {

	private final Map<ProfileFeedbackKind, Integer> feedbackCounts = new HashMap<>();
	private final String feedbackUrl;
	private final String sellerUrl;

	ProfileFeedbackInfo(JSONObject node) {
		for (ProfileFeedbackKind p : ProfileFeedbackKind.values()) {
			// Each kind gets an entry, 0 when its key is missing, so the map always holds all
			// three kinds.
			feedbackCounts.put(p, node.optInt(p.getSlug(), 0));
		}
		feedbackUrl = JSON.optString(node, "feedback_url");
		sellerUrl = JSON. optString(node, "seller_url");
	}

	Map<ProfileFeedbackKind, Integer> getFeedbackCounts() {
		return feedbackCounts;
	}

	String getFeedbackUrl() {
		return feedbackUrl;
	}

	public String getSellerUrl() {
		return sellerUrl;
	}

	public JSONObject toJSON() throws JSONException {
		final JSONObject node = new JSONObject()
				.putOpt("feedback_url", feedbackUrl)
				.putOpt("seller_url", sellerUrl);
		for (Map.Entry<ProfileFeedbackKind, Integer> e : feedbackCounts.entrySet()) {
			node.put(e.getKey().getSlug(), e.getValue());
		}
		return node;
	}

}
