/*
 * Banner entry for a list that records its source string and maps it to one of four integer type
 * codes.
 */
package ng.jiji.app.common.entities.banner;

import ng.jiji.bl_entities.list_item.IListItem;

public class BannerItem implements IListItem {

    private final String source;
    private final int bannerType;

    BannerItem(String source) {
        this.source = source;
        // The match is exact and case-sensitive, and any other source, such as "FB", becomes
        // MEGOGO. A null source throws NullPointerException, because Java's switch on a String
        // throws on null.
        switch (source) {
            case "fb":
                bannerType = FACEBOOK;
                break;
            case "admob":
                bannerType = ADMOB;
                break;
            case "admob_web":
                bannerType = ADMOB_WEB;
                break;
            default:
                bannerType = MEGOGO;
                break;
        }
    }

    public final static int FACEBOOK = 0;
    public final static int ADMOB = 1;
    public final static int ADMOB_WEB = 2;
    public final static int MEGOGO = 4;

    public int bannerType() {
        return bannerType;
    }

    public String getSource() {
        return source;
    }

}
