/*
 * Turns a profile adverts JSON response into ProfileAdvertsData. It reads the results array
 * through the editable ad list parser, then the found total, the stats counts, the category ids,
 * the next-page URL and the auction flag. Two helpers write counts and categories back to JSON in
 * the same keys and shape that the parse helpers read. The page and length given to the
 * constructor are passed on to the base parser.
 */
package ng.jiji.app.pages.profile.profile_ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ng.jiji.app.common.entities.adlist.BaseAdListResponseParser;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.provider.DomainsProviderKt;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileAdvertsResponseParser extends BaseAdListResponseParser<ProfileAdvertsData> {

    static final String KEY_NEXT = "next_url";
    static final String KEY_CATEGORIES = "categories";
    static final String KEY_LOTS_ON_AUCTION = "lots_on_auction";


    public ProfileAdvertsResponseParser(int page, int length) {
        super(Parsers.forEditableAdList(), page, length);
    }

    @Override
    protected ProfileAdvertsData parse(JSONObject response) throws Exception {

        List<AdItem> adList = parseAdList(response.optJSONArray("results"));
        int total = response.optInt("found", 0);

        Map<AdsSection, Integer> adsCounts = parseAdsCounts(response.optJSONObject("stats"));
        List<Integer> categories = parseCategories(response.optJSONArray(KEY_CATEGORIES));
        // The next URL goes through fixApiHost before it is stored, and hasMoreAds later treats a
        // null or empty result as the last page.
        String nextUrl = DomainsProviderKt.fixApiHost(JSON.optString(response, KEY_NEXT));
        boolean hasLotsOnAuction = response.optBoolean(KEY_LOTS_ON_AUCTION, false);

        return new ProfileAdvertsData(adList, nextUrl, total,
                adsCounts, categories, hasLotsOnAuction);
    }

    List<Integer> parseCategories(JSONArray categoriesList) {

        // A missing array yields null, while an empty array yields an empty list.
        if (categoriesList == null)
            return null;

        List<Integer> categories = new ArrayList<>();
        for (int i = 0; i < categoriesList.length(); i++) {
            JSONObject item = categoriesList.optJSONObject(i);
            if (item != null) {
                // Entries without a numeric id read as -1 and are skipped, as are other negative
                // ids; id 0 is kept.
                int category = item.optInt("id", -1);
                if (category >= 0)
                    categories.add(category);
            }
        }
        return categories;
    }

    Map<AdsSection, Integer> parseAdsCounts(JSONObject countsList) {
        if (countsList != null) {
            Map<AdsSection, Integer> counts = new HashMap<>();
            int totalCount = 0;

            for (AdsSection section : AdsSection.values()) {
                if (section.getSlug() != null) {
                    // A missing slug reads as 0. Only positive counts are stored, but every count,
                    // including the one for ALL's own slug, adds to totalCount.
                    int count = countsList.optInt(section.getSlug());
                    if (count > 0)
                        counts.put(section, count);
                    totalCount += count;
                }
            }

            // ALL falls back to the sum when the server gave no positive all count. For example,
            // active 3 and draft 2 with no all key gives ALL = 5.
            if (!counts.containsKey(AdsSection.ALL))
                counts.put(AdsSection.ALL, totalCount);

            return counts;

        } else {
            return null;
        }
    }

    void serializeAdsCounts(JSONObject json, Map<AdsSection, Integer> counts) {
        // Entries with a null or empty slug are skipped. A JSON error ends the loop after logging,
        // and keys written before it stay in place.
        if (counts != null && !counts.isEmpty()) {
            try {
                for (Map.Entry<AdsSection, Integer> e : counts.entrySet()) {
                    String key = e.getKey().getSlug();
                    if (key != null && !key.isEmpty())
                        json.put(key, e.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    JSONArray serializeCategories(List<Integer> categories) {
        // A null or empty list gives null rather than an empty array.
        if (categories != null && !categories.isEmpty()) {
            JSONArray json = new JSONArray();
            try {
                for (Integer category : categories) {
                    json.put(new JSONObject().put("id", (int) category));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;

        } else {
            return null;
        }
    }

}
