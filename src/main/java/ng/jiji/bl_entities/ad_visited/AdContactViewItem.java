/*
 * An ad carrying a user's id, name and avatar URL, set directly by AdContactViewItemParser through
 * package-private fields and constructor.
 */
package ng.jiji.bl_entities.ad_visited;

import ng.jiji.bl_entities.ad.AdItem;

public class AdContactViewItem extends AdItem {

    int cvUserId;
    String cvUserName;
    String cvUserAvatarUrl;

    AdContactViewItem() {
    }

    public int getCvUserId() {
        return cvUserId;
    }

    public String getCvUserName() {
        return cvUserName;
    }

    public String getCvUserAvatarUrl() {
        return cvUserAvatarUrl;
    }
}
