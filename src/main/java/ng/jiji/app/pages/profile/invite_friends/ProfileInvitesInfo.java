/*
 * Parses the invite-info API response: the referral URL, the earned bonus, the invited users, and
 * the two optional earn amounts. Parser turns the response body into a JSONObject and passes it to
 * the private constructor, which reads each field with defaults.
 */
package ng.jiji.app.pages.profile.invite_friends;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.bl_entities.response.BaseApiResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileInvitesInfo extends BaseApiResponse {
    private final List<InvitedUser> invitedUsers;
    private final long bonusEarned;
    private final String referralUrl;
    private final Long earnAmount;
    private final Long otherEarnAmount;

    static class Parser implements IObjectParser<ProfileInvitesInfo> {

        @Override
        public ProfileInvitesInfo parse(String responseBody, List<HttpHeader> headers) throws Exception {
            final JSONObject json = new JSONObject(responseBody);
            return new ProfileInvitesInfo(json);
        }

        /**
         * Returns null when the array is missing; entries that are not JSON objects are skipped,
         * so the list can be shorter than the array.
         */
        static List<InvitedUser> parseInvitedUsers(JSONArray list) {
            if (list == null) return null;

            final List<InvitedUser> result = new ArrayList<>();
            for (int i = 0; i < list.length(); ++i) {
                final InvitedUser user = parseUser(list.optJSONObject(i));
                if (user != null) result.add(user);
            }
            return result;
        }

        private static InvitedUser parseUser(final JSONObject json) {
            if (json == null) return null;
            // A missing id or flag reads as 0 or false and does not cause a failure.
            return new InvitedUser(json.optLong("user_id"), json.optBoolean("is_new_user"),
                    JSON.optString(json, "avatar_url"), JSON.optString(json, "first_name"), JSON.optString(json, "phone"));
        }
    }

    private ProfileInvitesInfo(final JSONObject json) {
        super(json);
        this.invitedUsers = Parser.parseInvitedUsers(json.optJSONArray("invited_users"));
        this.bonusEarned = json.optLong("bonus_earned");
        this.referralUrl = JSON.optString(json, "referral_url");

        // isNull is true both for a missing key and for JSON null; either case yields null, so an
        // absent amount differs from 0.
        if (!json.isNull("earn_amount")) {
            this.earnAmount = json.optLong("earn_amount", 0);
        } else {
            this.earnAmount = null;
        }

        if (!json.isNull("other_earn_amount")) {
            this.otherEarnAmount = json.optLong("other_earn_amount", 0);
        } else {
            this.otherEarnAmount = null;
        }
    }

    List<InvitedUser> getInvitedUsers() {
        return invitedUsers;
    }

    String getReferralUrl() {
        return referralUrl;
    }

    long getBonusEarned() {
        return bonusEarned;
    }

    public boolean hasEarnAmounts() {
        return this.earnAmount != null && this.otherEarnAmount != null;
    }

    public Long getEarnAmount() {
        return earnAmount;
    }

    public Long getOtherEarnAmount() {
        return otherEarnAmount;
    }
}
