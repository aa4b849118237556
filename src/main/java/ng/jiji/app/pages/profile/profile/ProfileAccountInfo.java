/*
 * Reads account flags, a phone value that still needs confirming and an auction count from the
 * account section of a profile response. toJSON writes all of them back under the same keys they
 * were read from. Only the auction-enabled flag has a getter, so the other values are visible only
 * through toJSON.
 */
package ng.jiji.app.pages.profile.profile;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ProfileAccountInfo {

	private final boolean emailConfirmed;
	private final String unconfirmedPhone;
	private final boolean isUserHadAdvert;
	private final boolean hasInspections;
	private final boolean auctionEnabled;
	private final int auctionsCount;
	private final boolean auctionVisible;

	public ProfileAccountInfo(JSONObject node) {
		emailConfirmed = node.optBoolean("email_confirmed");
		// toJSON writes this with putOpt, so the key is left out when the value is null.
		unconfirmedPhone = JSON.optString(node, "phone_need_confirm");
		isUserHadAdvert = node.optBoolean("is_user_had_advert");
		hasInspections = node.optBoolean("has_inspections", false);
		auctionEnabled  = node.optBoolean("auction_enabled", false);
		// Read from auction_bid_at and written back under that same key, with 0 when it is absent.
		auctionsCount = node.optInt("auction_bid_at", 0);
		auctionVisible = node.optBoolean("auction_visible", false);
	}

	public JSONObject toJSON() throws JSONException {
		return new JSONObject()
				.put("email_confirmed", emailConfirmed)
				.putOpt("phone_need_confirm", unconfirmedPhone)
				.put("is_user_had_advert", isUserHadAdvert)
				.put("has_inspections", hasInspections)
				.put("auction_enabled", auctionEnabled)
				.put("auction_visible", auctionVisible)
				.put("auction_bid_at", auctionsCount);
	}

	public boolean isAuctionEnabled() {
		return auctionEnabled;
	}

}
