/*
 * Fills in derived display fields on ad list items before they are shown: listing id, region name,
 * parent category and premium badge parameters. Items that are not AdItem are always skipped, and
 * a region or parent category that is already set is never overwritten. postProcessAdvertList runs
 * the steps in order and turns region and category failures into non-fatal log events, so one
 * failing step does not stop the rest. Region lookups are batched: ids are gathered first and then
 * resolved with one provider call.
 */
package ng.jiji.app.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.api.model.response.CategoriesResponse;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.regions.providers.IRegionsProvider;

public class AdvertPostProcessor {

    public enum Source {
        ADVERT_LIST_PRESENTER,
        NOTIFICATIONS_ADAPTER,
        NOTIFICATIONS_UTILS,
        SIMILAR_ADS_PRESENTER,
        DYNAMIC_ADS_LIST_PAGE,
        LANDING_PAGE,
        PUSH_RECOMMENDATIONS_PAGE,
        MY_ADS_LIST_MODEL,
        ADVERT_CHAT_PRESENTER,
        FAVORITES_PRESENTER,
    }

    public static final String KEY = "X-Listing-ID";

    /**
     * Listing id stamped onto items by postProcessAdvertList; null or empty means no stamping.
     */
    private final String listingId;

    public AdvertPostProcessor(String listingId) {
        this.listingId = listingId;
    }

    /**
     * Sets each ad's region to the title of its own region id, but only for ads with no region and
     * a positive region id. Ids are collected into a set, so duplicates cost one lookup. An id
     * missing from the returned map sets the region to null, leaving it unset.
     */
    public static <T extends IListItem> void provideItemsRegionTitles(Collection<T> items) throws Exception {

        Set<Integer> regionIds = new HashSet<>();
        for (T item : items) {
            if (!(item instanceof AdItem)) {
                continue;
            }
            AdItem adItem = (AdItem) item;
            if (adItem.getRegion() == null && adItem.getRegionId() > 0) {
                regionIds.add(adItem.getRegionId());
            }
        }

        // When no ad qualifies, the regions provider is never called.
        if (!regionIds.isEmpty()) {
            Map<Integer, String> regionNames =
                    JijiApp.app().regionsProvider.findRegionTitles(regionIds);
            for (T item : items) {
                if (!(item instanceof AdItem)) {
                    continue;
                }
                AdItem adItem = (AdItem) item;
                if (adItem.getRegion() == null) {
                    if (adItem.getRegionId() > 0) {
                        adItem.setRegion(regionNames.get(adItem.getRegionId()));
                    }
                }
            }
        }
    }

    /**
     * Sets each unlabelled ad's region to the title of the topmost ancestor of its region, falling
     * back to the region's own title. The related-regions map is read as child to parent. Both its
     * keys and values are merged into the id set so every title comes from a single
     * findRegionTitles call.
     */
    public static <T extends IListItem> void provideItemsRegionsPaths(Collection<T> items) throws Exception {

        Set<Integer> regionIds = new HashSet<>();
        for (T item : items) {
            if (!(item instanceof AdItem)) {
                continue;
            }
            AdItem adItem = (AdItem) item;
            if (adItem.getRegion() == null && adItem.getRegionId() > 0) {
                regionIds.add(adItem.getRegionId());
            }
        }

        if (!regionIds.isEmpty()) {
            IRegionsProvider regionsProvider = JijiApp.app().regionsProvider;
            Map<Integer, Integer> regionParents =
                    regionsProvider.findRelatedRegions(regionIds);
            regionIds.addAll(regionParents.keySet());
            regionIds.addAll(regionParents.values());
            regionIds.remove(0); // 0 is not a real region id
            Map<Integer, String> regionNames =
                    regionsProvider.findRegionTitles(regionIds);

            for (T item : items) {
                if (!(item instanceof AdItem)) {
                    continue;
                }
                AdItem adItem = (AdItem) item;
                if (adItem.getRegion() == null) {

                    if (adItem.getRegionId() <= 0)
                        continue;

                    String adRegionName = regionNames.get(adItem.getRegionId());

                    int currentId = adItem.getRegionId();
                    int topLevelParent = 0;
                    Integer parent = regionParents.get(currentId);

                    // Walks up the parent chain until the parent is missing or not positive. For
                    // example, an ad in region 7 with pairs 7→3, 3→1 and 1→0 ends with
                    // topLevelParent 1.
                    while (parent != null && parent > 0) {
                        topLevelParent = parent;
                        parent = regionParents.get(parent);
                    }

                    String topLevelParentName = null;
                    if (topLevelParent > 0)
                        topLevelParentName = regionNames.get(topLevelParent);

                    // If the ad's region has no positive parent, or the top ancestor has no title,
                    // the region's own title is used, and that title may itself be null.
                    if (topLevelParentName != null)
                        adItem.setRegion(topLevelParentName);
                    else {
                        adItem.setRegion(adRegionName);
                    }
                }
            }
        }
    }

    /**
     * For ads whose parent category is unset (zero or less) but whose category id is positive,
     * takes the parent id from the categories repository. A missing category or a null parent id
     * leaves the ad unchanged.
     */
    private static <T extends IListItem> void provideItemsParentCategories(Collection<T> items) throws Exception {
        for (T item : items) {
            if (!(item instanceof AdItem)) {
                continue;
            }
            AdItem adItem = (AdItem) item;
            if (adItem.getParentCategoryId() <= 0 && adItem.getCategoryId() > 0) {
                CategoriesResponse.Category category =
                        JijiApp.app().categoriesRepository
                                .getCategory(adItem.getCategoryId());
                if (category != null && category.getParentId() != null)
                    adItem.setParentCategoryId(category.getParentId());
            }
        }
    }

    /**
     * Single-ad variant that sets only the region's own title, without walking the parent chain.
     * Lookup failures are logged as non-fatal instead of thrown.
     */
    public static void provideRegionTitle(AdItem adItem) {
        if (adItem.getRegion() == null && adItem.getRegionId() > 0) {
            try {
                adItem.setRegion(
                        adItem.getRegionId() > 0 ?
                                JijiApp.app().regionsProvider.getRegionTitle(adItem.getRegionId(), null)
                                : null
                );
            } catch (Exception exc) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(exc));
            }
        }
    }

    /**
     * Single-ad parent category fill. Unlike provideRegionTitle it catches nothing, so repository
     * exceptions reach the caller.
     */
    public static void provideParentCategory(AdItem adItem) {
        if (adItem.getParentCategoryId() <= 0 && adItem.getCategoryId() > 0) {
            CategoriesResponse.Category category =
                    JijiApp.app().categoriesRepository
                            .getCategory(adItem.getCategoryId());
            if (category != null && category.getParentId() != null)
                adItem.setParentCategoryId(category.getParentId());
        }
    }

    /**
     * Ads that already carry a non-empty listing id keep it; only null or empty ids are replaced.
     */
    public static <T extends IListItem> void provideListingId(Collection<T> items,
                                                              String listingId) {
        for (T item : items) {
            if (item instanceof AdItem) {
                AdItem adItem = (AdItem) item;
                if (adItem.getXListingID() == null
                        || adItem.getXListingID().isEmpty()) {
                    adItem.setXListingID(listingId);
                }
            }
        }
    }

    public <T extends IListItem> void postProcessAdvertList(Collection<T> items) {

        // A null or empty collection is ignored entirely, including the premium badge step.
        if (items != null && !items.isEmpty()) {

            if (listingId != null && !listingId.isEmpty()) {
                provideListingId(items, listingId);
            }

            try {
                // Region paths are used here, not plain titles, so list items show the top-level
                // region name when one exists.
                provideItemsRegionsPaths(items);
            } catch (Exception exc) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(exc));
            }

            try {
                provideItemsParentCategories(items);
            } catch (Exception exc) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(exc));
            }

            // This step is outside any try, so its exceptions propagate to the caller.
            JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(items);
        }
    }

    /**
     * Numbers ads consecutively after startCount and hands each ad its number together with
     * startPosition. Non-ad items get no number and do not advance the count. Returns the last
     * number used, so a following page can pass it as startCount. Example: startCount 20 with
     * items ad, banner, ad gives numbers 21 and 22 and returns 22.
     */
    public <Item extends IListItem> int fillListParams(List<Item> adverts, int startPosition, int startCount) {
        int source_position = startCount; // where list begins
        AdItem adItem;
        for (Item item : adverts) {
            if (item instanceof AdItem) {
                adItem = (AdItem) item;
                // The pre-increment makes the first ad's number startCount + 1.
                adItem.setSourceListParams(++source_position, startPosition);
            }
        }
        return source_position;
    }
}
