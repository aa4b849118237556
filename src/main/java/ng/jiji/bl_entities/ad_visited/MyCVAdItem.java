/*
 * An ad with a can-apply flag, set by MyCVAdItemParser through package-private access.
 */
package ng.jiji.bl_entities.ad_visited;

import ng.jiji.bl_entities.ad.AdItem;

public class MyCVAdItem extends AdItem {

    boolean canApply;

    MyCVAdItem() {
    }


    public boolean canApply() {
        return canApply;
    }
}
