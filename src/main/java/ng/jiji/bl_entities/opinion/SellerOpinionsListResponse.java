/*
 * Extends an opinion page with seller-related data: the id of the viewer's own opinion and raw,
 * unparsed JSON for stats and user info.
 */
package ng.jiji.bl_entities.opinion;

import org.json.JSONObject;

public class SellerOpinionsListResponse extends OpinionsListResponse {
    /**
     * Remains 0 until set.
     */
    private int myOpinionId;
    private JSONObject stats;
    private JSONObject userInfo;


    public void setMyOpinionId(int myOpinionId) {
        this.myOpinionId = myOpinionId;
    }


    public void setStats(JSONObject stats) {
        this.stats = stats;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public int getMyOpinionId() {
        return myOpinionId;
    }

    public JSONObject getStats() {
        return stats;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }
}
