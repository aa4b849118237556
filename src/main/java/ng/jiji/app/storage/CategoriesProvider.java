/*
 * Serves categories read from the dictionary database to tree and search callers, with every read
 * run through performReadOperation. Single-category lookups go through getCategory, which keeps
 * found categories in an in-memory map keyed by id. Parent lookups and paths are built from
 * repeated getCategory calls, following parentId links.
 */
package ng.jiji.app.storage;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.storage.dbs.DicsDB;
import ng.jiji.categories.entities.Category;
import ng.jiji.categories.providers.ICategoriesProvider;
import ng.jiji.db.BaseDBOperable;
import ng.jiji.utils.interfaces.ITreeItemProvider;

@Singleton
public class CategoriesProvider extends BaseDBOperable<DicsDB> implements ICategoriesProvider, ITreeItemProvider<Category> {

    /**
     * Holds only categories that were found, and the code shown here never evicts entries. Missing
     * ids are not cached, so they are queried again on each call.
     */
    private final Map<Integer, Category> cache = Collections.synchronizedMap(new HashMap<>());

    @Inject
    public CategoriesProvider(@ApplicationContext Context appContext) {
        // The context argument is not used; the database wrapper is created without it.
        super(new DicsDB());
    }

    @Override
    public List<Category> search(String term) throws Exception {
        // Prefix matches come first, followed by suffix matches, with up to 50 of each. The two
        // lists are concatenated without de-duplication here.
        return performReadOperation(dicsDB -> {
            List<Category> res = dicsDB.findCategoriesWithPrefix(term, 50);
            res.addAll(dicsDB.findCategoriesWithSuffix(term, 50));
            return res;
        });
    }

    @Override
    public List<Category> getChildItems(@Nullable Category parent) throws Exception {

        // A null parent or a non-positive id selects the root level, id 0.
        int parentID = 0;
        if (parent != null && parent.id > 0) {
            parentID = parent.id;
        }

        int finalParentID = parentID;
        return performReadOperation(dicsDB -> dicsDB.getChildCategories(finalParentID, true));
    }

    @Override
    public List<Category> getItems(int[] ids) throws Exception {
        return performReadOperation(dicsDB -> dicsDB.getCategories(ids));
    }

    @Override
    public List<Category> getAllItems() throws Exception {
        return performReadOperation(dicsDB -> dicsDB.getChildCategories(0, false));
    }

    private int getParentCategoryId(int categoryId) throws Exception {
        // Non-positive ids have no parent. An unknown id also yields 0, and getCategory then
        // returns null for 0.
        if (categoryId <= 0)
            return 0;

        Category parent = getCategory(categoryId);
        return parent != null ? parent.parentId : 0;
    }

    @Nullable
    @Override
    public Category getParentItem(int categoryId) throws Exception {
        return getCategory(getParentCategoryId(categoryId));
    }

    @Override
    public List<Category> getItemPath(Category category) throws Exception {

        // Returns ancestors ordered from the root down to the direct parent, never including the
        // category itself. For example, C whose parent is B, whose parent is A at the root, gives
        // [A, B].
        if (category.parentId <= 0) {
            return Collections.emptyList();
        }

        List<Category> path = new ArrayList<>();
        final int safeDepth = 10;
        Category plainCategory = category;
        int descendCounter = safeDepth;
        // Stops at the first parent that cannot be loaded. It also stops after 10 ancestors have
        // been added and logs a non-fatal event, so a parentId loop cannot spin forever, though a
        // chain deeper than 10 is cut off in the same way.
        while (plainCategory.parentId > 0) {

            Category parentCategory = getCategory(plainCategory.parentId);
            if (parentCategory == null) {
                break;
            }

            path.add(0, parentCategory);
            plainCategory = parentCategory;

            descendCounter--;
            if (descendCounter <= 0) {
                Exception ex = new RuntimeException("Categories dependency cycle found");
                JijiApp.app().eventsManager.log(new Event.NonFatal(ex));
                break;
            }
        }

        return path;
    }

    @Nullable
    @Override
    public Category getItem(int id) throws Exception {
        return getCategory(id);
    }

    @Nullable
    @Override
    public Category getCategory(int categoryId) throws Exception {
        // Non-positive ids return null without touching the cache or the database.
        if (categoryId <= 0) {
            return null;
        }

        // cache!
        Category cachedCategory = getCachedCategory(categoryId);
        if (cachedCategory != null) {
            return cachedCategory;
        }

        Category category = performReadOperation(dicsDB -> dicsDB.getCategory(categoryId));
        if (category != null) {
            addCategoryToCache(categoryId, category);
        }

        return category;
    }

    private Category getCachedCategory(int categoryId) {
        return cache.get(categoryId);
    }

    private void addCategoryToCache(int categoryId, Category category) {
        cache.put(categoryId, category);
    }
}
