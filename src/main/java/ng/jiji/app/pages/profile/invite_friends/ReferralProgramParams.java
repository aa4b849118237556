/*
 * Holds the two referral sums read from a config JSON; a null JSON gives 0 for both.
 */
package ng.jiji.app.pages.profile.invite_friends;

import org.json.JSONObject;

public class ReferralProgramParams {
    public static final int MAX_INVITATIONS = 100;

    /**
     * Package-private so the presenter can overwrite them with the server amounts.
     */
    long myEarnSum;
    long otherEarnSum;

    public ReferralProgramParams(JSONObject json) {
        if (json == null) {
            myEarnSum = 0;
            otherEarnSum = 0;
        } else {
            myEarnSum = json.optLong("earn_amount");
            otherEarnSum = json.optLong("other_earn_amount");
        }
    }

    public long getMyEarnSum() {
        return myEarnSum;
    }

    public long getOtherEarnSum() {
        return otherEarnSum;
    }
}
