/*
 * Builds an in-memory tree of RegionLeaf wrappers over regions from another provider, filtered by
 * category, and serves lookups, search and paths from it. preloadRegionsForCategory filters and
 * links the regions on a background executor. It then posts the result to the main thread, which
 * merges it into regionLeafMap, replaces roots when the result is non-empty, and reports the root
 * count. All reads use those two structures, so they reflect only preloads that have finished
 * posting. The map is merged rather than replaced, so entries from earlier preloads remain until
 * clear() runs.
 */
package ng.jiji.app.ui.region;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ng.jiji.regions.entities.Region;
import ng.jiji.utils.interfaces.BaseResponse;
import ng.jiji.utils.interfaces.IBaseRequestCallback;
import ng.jiji.utils.interfaces.ITreeItemProvider;
import ng.jiji.utils.interfaces.Status;

public class RegionLeafProvider implements ITreeItemProvider<RegionLeaf> {

    /**
     * Source of raw regions. It is read in full during preload and queried one id at a time by the
     * getParentItem fallback.
     */
    private final ITreeItemProvider<Region> provider;

    /**
     * Top-level leaves, whose region has parentId 0. getChildItems(null) returns this list itself,
     * so holders of it see later preloads.
     */
    private final List<RegionLeaf> roots = new ArrayList<>();
    /**
     * Index from region id to leaf; it is built on the background thread, then filled on the main
     * thread and read by the lookups.
     */
    private final Map<Integer, RegionLeaf> regionLeafMap = new HashMap<>();


    public RegionLeafProvider(ITreeItemProvider<Region> provider) {
        this.provider = provider;
    }

    public void preloadRegionsForCategory(int categoryId, final IBaseRequestCallback<Integer> callback) {
        // SERIAL_EXECUTOR runs queued preloads one at a time, so two builds never overlap. The
        // shared fields are touched only in the block posted to the main thread below.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            final Map<Integer, RegionLeaf> leafMap = new HashMap<>();
            final List<RegionLeaf> newRoots = new ArrayList<>();
            try {

                final Map<Integer, List<RegionLeaf>> leafByParentIdMap = new HashMap<>();

                Stream.of(provider.getAllItems())
                        .filter(region -> {
                                    // A region with null or empty categoryIds is kept for every
                                    // category; otherwise it is kept only if categoryId appears in
                                    // the array. For example, categoryIds {3, 7} passes for 7 and
                                    // is dropped for 5.
                                    if (region.categoryIds == null || region.categoryIds.length == 0)
                                        return true;
                                    for (int i = 0; i < region.categoryIds.length; i++) {
                                        if (region.categoryIds[i] == categoryId) {
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                        )
                        .map(RegionLeaf::new)
                        .forEach(leaf -> {
                            // Groups leaves by parent id for linking and indexes them by id for
                            // lookups. With a duplicate id, the later leaf wins in leafMap, but
                            // both stay in their parent's list.
                            List<RegionLeaf> leaves = leafByParentIdMap.get(leaf.getRegion().parentId);
                            if (leaves == null) {
                                leaves = new ArrayList<>();
                                leafByParentIdMap.put(leaf.getRegion().parentId, leaves);
                            }
                            leaves.add(leaf);
                            leafMap.put(leaf.getRegion().id, leaf);
                        });

                // Parent id 0 marks top-level regions. After these are removed and linkTree
                // removes each reached child list, any groups still in the map had parents that
                // were never reached, for example parents filtered out by category. Those leaves
                // remain in leafMap, so lookups and search still find them, but no root leads to
                // them.
                final List<RegionLeaf> rootLeaves = leafByParentIdMap.remove(0);
                if (rootLeaves != null) {
                    newRoots.addAll(rootLeaves);

                    for (RegionLeaf root : rootLeaves) {
                        linkTree(root, leafByParentIdMap);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Posted to the main looper so the shared fields change, and the callback runs, on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                regionLeafMap.putAll(leafMap);
                // An empty result keeps the previous roots, so the callback then reports the old
                // count.
                if (!newRoots.isEmpty()) {
                    roots.clear();
                    roots.addAll(newRoots);
                }
                // Reports the root count with S_OK, including after a caught exception.
                callback.onResult(new BaseResponse<>(roots.size(), Status.S_OK));
            });
        });
    }

    /**
     * Depth-first linking: takes the parent's child list out of the index, links it, and recurses
     * into each child. Because each parent id's list is removed when first taken, it is linked at
     * most once and the recursion ends even if ids repeat.
     */
    private void linkTree(RegionLeaf parent, Map<Integer, List<RegionLeaf>> leafByParentIdMap) {
        List<RegionLeaf> children = leafByParentIdMap.remove(parent.getRegion().id);
        if (children != null) {
            parent.link(children);
            for (RegionLeaf child : children) {
                linkTree(child, leafByParentIdMap);
            }
        }
    }

    /**
     * Unlinks each root, then empties both the roots list and the id index. It is package-private.
     */
    void clear() {
        for (RegionLeaf root : roots) {
            root.unlink();
        }
        roots.clear();
        regionLeafMap.clear();
    }

    @Override
    public List<RegionLeaf> getAllItems() {
        // A fresh copy in hash-map order, so callers may change it freely. It also includes leaves
        // that no root reaches.
        return new ArrayList<>(regionLeafMap.values());
    }

    /**
     * Returns two tiers: names that start with the query first, then names in which a later word
     * starts with it, found by searching for the query with a leading space. With query "isl",
     * "Island" falls in the first tier and "Lagos Island" in the second. Lowercasing with
     * Locale.US keeps matching the same on any device locale. Order within a tier follows the hash
     * map. An empty query matches every name as a prefix, and a null query or null region name
     * throws.
     */
    @Override
    public List<RegionLeaf> search(String query) {
        List<RegionLeaf> matches = new ArrayList<>();
        List<RegionLeaf> wordStartMatches = new ArrayList<>();

        final String query_Ld = query.toLowerCase(Locale.US);
        final String query_space_Ld = " " + query_Ld;
        for (Map.Entry<Integer, RegionLeaf> entry : regionLeafMap.entrySet()) {
            final String region_Ld = entry.getValue().getRegion().name.toLowerCase(Locale.US);
            if (region_Ld.startsWith(query_Ld)) {
                matches.add(entry.getValue());
            } else if (region_Ld.contains(query_space_Ld)) {
                wordStartMatches.add(entry.getValue());
            }
        }
        matches.addAll(wordStartMatches);

        return matches;
    }

    @Override
    public List<RegionLeaf> getChildItems(RegionLeaf parent) {
        // A null parent means the top level; the live roots list is returned, not a copy.
        if (parent == null) {
            return roots;
        }
        return parent.childRegions;
    }

    /**
     * Lists the ancestors from root down and excludes the item itself; a root gives an empty list.
     * For C under B under root A, the loop adds B and then inserts A at index 0, giving [A, B]. A
     * null item throws.
     */
    @Override
    public List<RegionLeaf> getItemPath(RegionLeaf item) {
        List<RegionLeaf> path = new ArrayList<>();

        item = item.parent;
        while (item != null) {
            path.add(0, item);
            item = item.parent;
        }

        return path;
    }

    @Override
    public RegionLeaf getItem(int regionId) {
        return regionLeafMap.get(regionId);
    }

    @Override
    public RegionLeaf getParentItem(int regionId) {
        // An indexed id answers from the tree. Otherwise, for a positive id, the source provider
        // is asked for the region and then its parent, and the parent is wrapped in a new
        // RegionLeaf that is not linked to the tree and is not the same object as any indexed
        // leaf. An id of zero or less, a missing region, or a caught exception gives null.
        RegionLeaf leaf = regionLeafMap.get(regionId);
        if (leaf != null) {
            return leaf.parent;
        }

        if (regionId > 0) {

            try {
                Region region = provider.getItem(regionId);
                if (region != null) {
                    region = provider.getItem(region.parentId);
                    if (region != null) {
                        return new RegionLeaf(region);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Keeps the input order and skips ids that are not indexed; a repeated id yields the same leaf
     * twice. A null array throws.
     */
    @Override
    public List<RegionLeaf> getItems(int[] indices) {
        List<RegionLeaf> items = new ArrayList<>(indices.length);

        for (int id : indices) {
            final RegionLeaf leaf = regionLeafMap.get(id);
            if (leaf != null) {
                items.add(leaf);
            }
        }

        return items;
    }

}
