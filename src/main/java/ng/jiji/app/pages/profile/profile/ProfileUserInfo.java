/*
 * Carries the user's id, first and last names, avatar URL and seller page, all read from the user
 * info section JSON. toJSON writes them back under the same keys.
 */
package ng.jiji.app.pages.profile.profile;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUserInfo {

	private long userId;
	private final String firstName;
	private final String lastName;
	private final String avatarUrl;
	private final String sellerPage;

	ProfileUserInfo(JSONObject node) {
		// Defaults to 0 when the id is missing or not a number.
		userId = node.optLong("user_id", 0);
		firstName = JSON.optString(node, "first_name");
		lastName = JSON.optString(node, "last_name");
		avatarUrl = JSON.optString(node, "user_avatar_url");
		sellerPage = JSON.optString(node, "seller_page");
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public long getUserId() {
		return userId;
	}

	public String getSellerPage() {
		return sellerPage;
	}

	/**
	 * user_id is always written, while putOpt drops any string that is null.
	 * ProfileScopesData.Parser never calls this method for USER_INFO.
	 */
	JSONObject toJSON() throws JSONException {
		return new JSONObject()
				.put("user_id", userId)
				.putOpt("first_name", firstName)
				.putOpt("last_name", lastName)
				.putOpt("user_avatar_url", avatarUrl)
				.putOpt("seller_page", sellerPage);
	}

}
