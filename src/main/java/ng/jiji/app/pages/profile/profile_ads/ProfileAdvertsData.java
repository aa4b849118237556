/*
 * Holds one page of profile adverts: the base ad list and total found, plus the next-page URL,
 * per-section counts, category ids and an auction flag. The parser in this package builds it, and
 * each field is assigned once in the constructor.
 */
package ng.jiji.app.pages.profile.profile_ads;

import java.util.List;
import java.util.Map;

import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_list.BaseAdList;

@Deprecated
public class ProfileAdvertsData extends BaseAdList {

    private final String nextUrl;
    private final Map<AdsSection, Integer> adsCounts;
    private final List<Integer> categories;
    private final boolean hasLotsOnAuction;

    ProfileAdvertsData(List<AdItem> list, String nextUrl, int found,
                       Map<AdsSection, Integer> adsCounts, List<Integer> categories,
                       boolean hasLotsOnAuction) {
        super(list, found);
        this.nextUrl = nextUrl;
        this.adsCounts = adsCounts;
        this.categories = categories;
        this.hasLotsOnAuction = hasLotsOnAuction;
    }

    Map<AdsSection, Integer> getAdsCounts() {
        return adsCounts;
    }

    /**
     * A null or empty next URL both mean there is no further page to load.
     */
    boolean hasMoreAds() {
        return nextUrl != null && !nextUrl.isEmpty();
    }

    String getNextUrl() {
        return nextUrl;
    }

    List<Integer> getCategories() {
        return categories;
    }

    boolean hasLotsOnAuction() {
        return hasLotsOnAuction;
    }

}
