/*
 * Parses a dynamic-ads response into a BaseAdList holding the ads and a total count, accepting any
 * of three array keys and two count keys.
 */
package ng.jiji.app.pages.lists.dynamic_ads;

import java.util.List;

import ng.jiji.app.common.entities.adlist.BaseAdListResponseParser;
import ng.jiji.app.managers.Parsers;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.parsers.IListParser;
import ng.jiji.bl_entities.ad_list.BaseAdList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicAdListParser extends BaseAdListResponseParser<BaseAdList> {
    public DynamicAdListParser(int offset, int limit) {
        super(Parsers.forAdList(), offset, limit);
    }

    public DynamicAdListParser(IListParser<? extends AdItem> parser, int offset, int limit) {
        super(parser, offset, limit);
    }

    @Override
    public BaseAdList parse(JSONObject json) throws Exception {
        // The first key present wins, in the order results, adverts, result; if none exists, items
        // stays null for parseAdList.
        JSONArray items = json.optJSONArray("results");
        if (items == null) {
            items = json.optJSONArray("adverts");
            if (items == null) {
                items = json.optJSONArray("result");
            }
        }
        List<AdItem> ads = parseAdList(items);
        // The total prefers found, then advert_count, then the parsed list size; e.g. with no
        // count keys and 20 parsed ads it is 20, and with null ads it is 0.
        int totalResults = !json.isNull("found") ? json.optInt("found", 0) :
                !json.isNull("advert_count") ? json.optInt("advert_count") :
                        ads != null ? ads.size() : 0;
        return new BaseAdList(ads, totalResults);
    }
}
