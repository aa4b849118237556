/*
 * Serves region lookups from a dictionary database: titles, parent chains, display paths, search,
 * children and the user's default region. It keeps two in-memory caches. One holds the single
 * region most recently loaded by getRegion. The other maps each region id to its parent id and is
 * filled lazily by getParentRegionId or all at once by precacheAllRelations. Database access goes
 * through performReadOperation. Ids of zero or below mean "no region", and a parent id of 0 ends
 * every upward walk.
 */
package ng.jiji.app.storage;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.storage.dbs.DicsDB;
import ng.jiji.db.BaseDBOperable;
import ng.jiji.regions.entities.Region;
import ng.jiji.regions.providers.IRegionsProvider;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.interfaces.ITreeItemProvider;

@Singleton
public class RegionsProvider extends BaseDBOperable<DicsDB> implements
        IRegionsProvider,
        ITreeItemProvider<Region> {

    /**
     * Only one entry is kept, as an (id, region) pair. It is replaced after each successful
     * database hit in getRegion, and getRegion and getRegionTitle consult it before querying.
     */
    private Pair<Integer, Region> cachedResponse;
    /**
     * Maps a region id to its parent id, where 0 marks a root. Nothing here removes entries, so
     * once an id is looked up it is answered from memory from then on.
     */
    private final Map<Integer, Integer> relations = new HashMap<>();

    @Inject
    public RegionsProvider(@ApplicationContext final Context context) {
        // The context argument is not used; the database object is created directly.
        super(new DicsDB());
    }

    @Override
    public void precacheAllRelations() throws Exception {
        // putAll merges into the existing map, so entries already fetched lazily are overwritten
        // by the bulk result.
        relations.putAll(performReadOperation(DicsDB::getAllRegionParentIds));
    }

    @Override
    public Region getUserDefaultRegion() throws Exception {
        final int id = ProfileManager.Companion.getInstance().getRegionId();
        // A stored id of 0 or below means no default region, so null is returned without a lookup.
        if (id > 0) {
            return getRegion(id);
        }
        return null;
    }

    @Override
    public void setUserDefaultRegionId(int regionId) {
        ProfileManager.instance.setRegionId(regionId);
        // Records that the region was picked by hand as opposed to another definition method.
        UserPreferences.instance.storeString("user_region_definition_method", "manual");
    }

    @Override
    public int getUserDefaultRegionId() {
        return ProfileManager.Companion.getInstance().getRegionId();
    }

    @Override
    public Map<Integer, String> findRegionTitles(final Set<Integer> regionIds) throws Exception {
        return performReadOperation(db -> db.findRegionTitles(regionIds));
    }

    @Override
    public Map<Integer, Integer> findRelatedRegions(Collection<Integer> regionIds) throws Exception {
        // Each visited id maps to its parent. Input ids that share ancestors just rewrite the same
        // entries.
        final Map<Integer, Integer> relatedIds = new HashMap<>();
        for (int regionId : regionIds) {
            int id = regionId;
            // The walk is capped at five entries per input id. For example, chain 7→4→2→0 stores
            // 7→4, 4→2 and 2→0, then stops because id becomes 0. A deeper chain stops after five
            // entries without reaching the root.
            int levelsProcessed = 5;
            while (id > 0) {
                int parentId = getParentRegionId(id);
                relatedIds.put(id, parentId);
                id = parentId;
                if (--levelsProcessed == 0) {
                    break;
                }
            }
        }
        return relatedIds;
    }

    @Override
    public String getRegionTitle(int regionId, String defaultTitle) throws Exception {
        if (regionId <= 0) {
            return defaultTitle;
        }
        // The field is copied to a local once, so the checks and the read below all see the same
        // pair even if getRegion replaces it meanwhile.
        final Pair<Integer, Region> response = cachedResponse;
        if (response != null &&
                response.first != null &&
                regionId == response.first &&
                response.second != null) {
            return response.second.name;
        }
        // On a cache miss the database resolves the title and falls back to defaultTitle itself.
        return performReadOperation(db -> db.getRegionTitleDef(regionId, defaultTitle));
    }

    @Override
    public List<String> getRegionPath(int regionId, String defaultTitle) throws Exception {
        if (regionId <= 0) {
            return Lists.newArrayList(defaultTitle);
        }
        // The path runs from the region up to its root. For example, region 9 with parent 3, whose
        // parent is 0, yields [title(9), title(3)].
        final List<String> path = new ArrayList<>(3);
        while (regionId > 0) {
            final String title = getRegionTitle(regionId, defaultTitle);
            if (title != null) {
                path.add(title);
            }
            // The default title only applies to the requested region, so ancestors without a title
            // are skipped. The loop has no depth cap and ends when a parent id of 0 or below is
            // returned.
            defaultTitle = null;
            regionId = getParentRegionId(regionId);
        }
        return path;
    }

    private int getParentRegionId(int regionId) throws Exception {
        if (regionId <= 0) {
            return 0;
        }
        final Integer cached = relations.get(regionId);
        if (cached != null) {
            return cached;
        }
        // A database miss is stored in relations, including a parent of 0, so repeated lookups of
        // the same id skip the database.
        return performReadOperation(db -> {
            int parent = db.getParentRegionId(regionId);
            relations.put(regionId, parent);
            return parent;
        });
    }

    @Override
    public Region getParentItem(final int id) throws Exception {
        return getItem(getParentRegionId(id));
    }

    @Override
    public List<Region> getItemPath(final Region item) throws Exception {
        // A root region has no ancestors, so it yields an empty, immutable list.
        if (item.parentId <= 0) {
            return Collections.emptyList();
        }
        // Ancestors are inserted at index 0 so the list reads root first, and the item itself is
        // excluded. For example, an item under 3, where 3 is under 1 and 1 is a root, gives [1,
        // 3].
        final List<Region> path = new ArrayList<>();
        // At most ten ancestors are collected, and the walk also stops early when a parent region
        // can't be loaded.
        int levelsProcessed = 10;
        Region intermediate = item;
        do {
            intermediate = getRegion(intermediate.parentId);
            if (intermediate != null) {
                path.add(0, intermediate);
            } else {
                break;
            }
        } while (intermediate.parentId > 0 && --levelsProcessed > 0);
        return path;
    }

    @Override
    public Region getItem(final int id) throws Exception {
        return id <= 0 ? null : getRegion(id);
    }

    @Override
    public List<Region> getItems(int[] ids) throws Exception {
        return performReadOperation(db -> db.getRegions(ids));
    }

    @Override
    public Region getRegion(final int id) throws Exception {
        if(id <= 0){
            return null;
        }
        final Pair<Integer, Region> response = cachedResponse;
        // A hit on the last loaded id returns without touching the database.
        if (response != null && id == response.first) {
            return response.second;
        }
        return performReadOperation(db -> {
            final Region region = db.getRegion(id);
            // Only found regions are cached, so a missing id is queried again on every call.
            if (region != null) {
                cachedResponse = new Pair<>(id, region);
            }
            return region;
        });
    }

    @Override
    public List<Region> search(String query) throws Exception {
        if (query == null) {
            return null;
        }
        return performReadOperation(db -> {
            // Prefix matches come first, followed by suffix matches, each limited to 50, so up to
            // 100 results.
            final List<Region> prefixResult = db.findRegionsWithPrefix(query, 50);
            prefixResult.addAll(
                    db.findRegionsWithSuffix(query, 50)
            );
            return prefixResult;
        });
    }

    @Override
    public int getRegionId(final String title) throws Exception {
        // Returns -1 for null or empty titles without querying.
        if (title == null || title.isEmpty()) {
            return -1;
        }
        return performReadOperation(db -> db.getRegionId(title));
    }

    @Override
    public List<Region> getChildItems(final Region parent) throws Exception {
        // A null parent asks for the regions whose parent id is 0.
        return performReadOperation(db -> db.getChildRegions(parent == null ? 0 : parent.id));
    }

    @Override
    public List<Region> getAllItems() throws Exception {
        return performReadOperation(DicsDB::getAllRegions);
    }
}
