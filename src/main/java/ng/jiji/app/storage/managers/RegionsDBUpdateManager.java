/*
 * Keeps the regions table in the dictionaries DB current, with the same task flow as the
 * categories manager and a fourteen-day expiry. parse builds Region objects and gives each a tree
 * depth from its parent id. When the payload lists third-level category ids, it also resolves
 * depths for regions listed before their parents and gives every region at depth three or more
 * those ids. Depths are set on the Region objects before updateDB stores the list.
 */
package ng.jiji.app.storage.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.storage.dbs.DicsDB;
import ng.jiji.app.utils.AssetsUtils;
import ng.jiji.app.utils.SafeDataProvider;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionsDBUpdateManager extends DicsDBUpdateManager<List<Region>> {

    private final static String ASSETS_FILE = "regions.json";
    /**
     * Fourteen days in milliseconds, 1,209,600,000.
     */
    private final static long EXPIRE_TIME = TimeUnit.DAYS.toMillis(14);

    @Override
    public boolean isDataValid() {
        return SafeDataProvider.provide(
                () -> performReadOperation(db -> db.getRegionsCount() > 1),
                false
        );
    }

    @Override
    public boolean isDataExpired() {
        long lastCategoryCheckTimestamp = AppPreferences.Companion.getInstance().restoreLong(
                "regions_last_update_time",
                0
        );
        return System.currentTimeMillis() > (lastCategoryCheckTimestamp + EXPIRE_TIME);
    }

    @Override
    public Runnable createUpdateDataTask() {
        return new UpdateRegionsTask();
    }

    private class UpdateRegionsTask extends BaseUpdateDBTask {

        @Override
        protected NetworkResponse<List<Region>> download() {
            return JijiApp.app().api.getRegions(this);
        }

        @Override
        protected void updateDB(List<Region> regions) throws Exception {
            // A null list or fewer than two regions reaches throw null, raising a
            // NullPointerException that the base run or the asset fallback catches.
            if (regions != null && regions.size() > 1) {
                performWriteOperation(db -> db.updateRegions(regions));
            } else {
                throw null;
            }
        }

        @Override
        protected void onSuccess(List<Region> regions) {
            // Only the refresh time is stored; with none stored, the default 0 in isDataExpired
            // makes the data expired immediately.
            AppPreferences.Companion.getInstance().storeLong(
                    "regions_last_update_time",
                    System.currentTimeMillis()
            );
        }

        @Override
        protected void onFail(boolean noValidData) {
            // The bundled regions.json is used only when no valid regions existed before the
            // attempt.
            if (noValidData) {
                try {
                    String json = AssetsUtils.loadAssetsFile(ASSETS_FILE);
                    List<Region> regions = parse(json, null);
                    updateDB(regions);
                } catch (Exception e) {
                    JijiApp.app().eventsManager.log(new Event.NonFatal(e));
                }
            }
        }

        @Override
        public List<Region> parse(String json, List<HttpHeader> headers) throws Exception {
            final JSONObject data = new JSONObject(json);
            final JSONArray regionsArray = data.optJSONArray("regions");

            // Maps region id to depth; a child resolves only once its parent's depth is recorded
            // here.
            final Map<Integer, Integer> levels = new HashMap<>();
            final List<Region> regions = new ArrayList<>();
            for (int i = 0; i < regionsArray.length(); i++) {
                final JSONObject jregion = regionsArray.getJSONObject(i);
                final int id = jregion.optInt("id");
                // A missing parent_id reads as 0, which marks a top-level region.
                final int parId = jregion.optInt("parent_id", 0);
                final String name = JSON.optString(jregion, "name");
                final String slug = JSON.optString(jregion, "slug");
                final boolean selectable = jregion.optBoolean("is_selectable", false);
                final boolean popular = jregion.optBoolean("is_popular", false);
                final int[] catIds = JSON.parseIntArray(jregion.optJSONArray("category_ids"));
                final Region region = new Region(
                        id,
                        parId,
                        name,
                        slug,
                        selectable,
                        popular,
                        catIds
                );
                regions.add(region);
                if (parId == 0) {
                    // it's the top level one
                    region.level = 1;
                    levels.put(id, 1);
                } else {
                    Integer parLevel = levels.get(parId);
                    // A parent not yet seen leaves region.level unchanged, and the later passes
                    // treat level 0 as unresolved; e.g. region 7 with parent 5 gets depth 2 here
                    // only if top-level region 5 came earlier.
                    if (parLevel != null) {
                        region.level = parLevel + 1;
                        levels.put(id, parLevel + 1);
                    }
                }
            }

            final int[] ids = JSON.parseIntArray(data.optJSONArray("third_level_region_category_ids"));
            // Without third-level ids the extra passes are skipped, so regions listed before their
            // parents keep level 0 and are not logged.
            if (ids != null && ids.length > 0) {
                // define levels for the deeper tree layers
                int limiter = 3;
                boolean levelledRemained = true;
                // Stops once a pass leaves no region unresolved, or after three passes even if
                // some remain.
                while (levelledRemained && limiter > 0) {
                    limiter--;
                    levelledRemained = false;

                    for (Region region : regions) {
                        if (region.level == 0) {
                            Integer parLevel = levels.get(region.parentId);
                            if (parLevel != null) {
                                region.level = parLevel + 1;
                                levels.put(region.id, parLevel + 1);
                            } else {
                                levelledRemained = true;
                            }
                        }
                    }
                }

                for (Region region : regions) {
                    switch (region.level) {
                        // Level 0 here means the parent chain never reached a top-level region
                        // within the passes; the region is logged as non-fatal and still kept in
                        // the list.
                        case 0:
                            // it's broken
                            JijiApp.app().eventsManager.log(new Event.NonFatal(
                                    new RuntimeException("Region is not in the tree hierarchy: "
                                            + region.id + " " + region.slug + " par: " + region.parentId)
                            ));
                            break;
                        case 1:
                        case 2:
                            // don't touch since they are defined in the data
                            break;
                        // Depth three and deeper replaces any category_ids parsed from the region
                        // itself with the shared third-level list.
                        default:
                            region.categoryIds = ids;
                    }
                }
            }

            return regions;
        }
    }
}
