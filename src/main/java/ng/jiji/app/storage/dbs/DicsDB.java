/*
 * Keeps a local SQLite copy of the region, category and auction dictionaries. Each update method
 * rewrites one table from a caller-supplied list inside a single transaction. The read methods
 * look rows up by id, slug, parent or name pattern and rebuild Region and Category objects from
 * fixed column positions. The methods open the database themselves and close it in a finally block
 * after their query. Several lookups catch errors and return a default (-1, 0, null, or an empty
 * or partial list), while counts, multi-id lookups and updates let exceptions reach the caller.
 */
package ng.jiji.app.storage.dbs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.categories.entities.Category;
import ng.jiji.db.BaseDB;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.collections.Arrays;
import ng.jiji.utils.texts.Strings;

public class DicsDB extends BaseDB {

    private static final String DB_NAME = "dics.db";
    /**
     * Each increment must be matched by a new case in onUpgrade, because that switch is the only
     * place existing installs receive schema changes.
     */
    private static final int DB_VER = 6;

    private static final String CATEGORIES_TABLE = "categories";
    /**
     * The categories and auctions tables use identical columns, so the same Category mapping
     * serves both. The priority column stores the position in the last update list.
     */
    private static final String CREATE_CATEGORIES_TABLE =
            "CREATE TABLE IF NOT EXISTS " + CATEGORIES_TABLE +
                    " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                    ", name TEXT NOT NULL" +
                    ", slug TEXT NOT NULL" +
                    ", parent_id INTEGER NOT NULL" +
                    ", total_ads integer not null" +
                    ", priority integer not null" +
                    ", target_price REAL NOT NULL" +
                    ", image_v2 TEXT NOT NULL" +
                    ")";
    private static final String AUCTIONS_TABLE = "auctions";
    private static final String CREATE_AUCTIONS_TABLE =
            "CREATE TABLE IF NOT EXISTS " + AUCTIONS_TABLE +
                    " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                    ", name TEXT NOT NULL" +
                    ", slug TEXT NOT NULL" +
                    ", parent_id INTEGER NOT NULL" +
                    ", total_ads integer not null" +
                    ", priority integer not null" +
                    ", target_price REAL NOT NULL" +
                    ", image_v2 TEXT NOT NULL" +
                    ")";

    private static final String REGIONS_TABLE = "regions";
    /**
     * The popular column holds 1 or 0, and category_ids holds integers joined by commas, which
     * parseCategoryIds turns back into an array.
     */
    private static final String CREATE_REGIONS_TABLE =
            "CREATE TABLE IF NOT EXISTS " + REGIONS_TABLE +
                    " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                    ", name TEXT NOT NULL" +
                    ", slug TEXT NOT NULL" +
                    ", parent_id INTEGER NOT NULL" +
                    ", total_ads integer not null" +
                    ", priority integer not null" +
                    ", popular integer not null" +
                    ", category_ids TEXT not null" +
                    ")";


    public DicsDB() {
        super(JijiApp.app(), DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because of CREATE TABLE IF NOT EXISTS, running these statements on an existing table
        // does nothing. A failure is only printed, not rethrown, so the helper still reports
        // creation as done.
        try {
            db.execSQL(CREATE_CATEGORIES_TABLE);
            db.execSQL(CREATE_REGIONS_TABLE);
            db.execSQL(CREATE_AUCTIONS_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The range starts at oldVersion itself and includes newVersion. Each version's statements
        // sit in their own try, so a failing statement is logged as a non-fatal event and later
        // versions still run. For example, upgrading from 4 to 6 visits cases 4, 5 and 6.
        for (int i = oldVersion; i <= newVersion; i++) {
            try {
                switch (i) {
                    case 2:
                        // Version 2 is the first that creates tables here, so lower versions have
                        // no case and fall through the switch without effect.
                        db.execSQL(CREATE_CATEGORIES_TABLE);
                        db.execSQL(CREATE_REGIONS_TABLE);
                        break;
                    case 3:
                        db.execSQL("ALTER TABLE " + REGIONS_TABLE
                                + " ADD COLUMN popular INT NOT NULL DEFAULT 0");
                        break;
                    case 4:
                        db.execSQL("ALTER TABLE " + REGIONS_TABLE
                                + " ADD COLUMN category_ids TEXT NOT NULL DEFAULT ''");
                        // Existing category rows receive 0.01 as their target price through the
                        // column default.
                        db.execSQL("ALTER TABLE "
                                + CATEGORIES_TABLE + " "
                                + "ADD COLUMN target_price TEXT NOT NULL DEFAULT 0.01");
                        break;
                    case 5:
                        db.execSQL("ALTER TABLE " + CATEGORIES_TABLE
                                + " ADD COLUMN image_v2 TEXT NOT NULL DEFAULT  ''");
                        break;
                    case 6:
                        db.execSQL(CREATE_AUCTIONS_TABLE);
                        break;
                }
            } catch (Exception e) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(e));
            }
        }
    }

    /**
     * Makes the regions table mirror the given list. Each region is written with replace, keyed on
     * _id, so a row with the same id is overwritten. Afterwards, rows whose id was not in the list
     * are deleted. If the list repeats an id, the later entry wins, including its priority.
     */
    public void updateRegions(List<Region> regions) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The writes and the delete are committed only if setTransactionSuccessful is reached.
            // If any exception is thrown, endTransaction rolls the table back to its previous
            // content.
            db.beginTransaction();
            Set<Integer> ids = new HashSet<>();
            int position = 0;
            for (Region region : regions) {
                ContentValues cv = new ContentValues();
                cv.put(BaseColumns._ID, region.id);
                cv.put("name", region.name);
                cv.put("slug", region.slug);
                cv.put("parent_id", region.parentId);
                // Regions never store an ad count here, so this column is always 0.
                cv.put("total_ads", 0);
                // Priority records list order. For example, the third region in the list gets
                // priority 2.
                cv.put("priority", position++);
                cv.put("popular", region.isPopular() ? 1 : 0);
                cv.put("category_ids",
                        region.categoryIds == null ? ""
                                : Strings.join(",", region.categoryIds));
                db.replace(REGIONS_TABLE, null, cv);
                ids.add(region.id);
            }
            // The id set is joined into a literal IN list, so every id that was just written
            // survives the delete.
            db.delete(REGIONS_TABLE, "_id not in (" + Strings.join(",", ids) + ")", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Shared query for the region search methods. A null filter becomes WHERE 1, which matches
     * every row, and paging is appended verbatim after the condition. On an exception, the rows
     * read before the failure are still returned.
     */
    private List<Region> getRegions(String filter, String paging, String[] args) {
        List<Region> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return list;
        try {
            Cursor c = db.rawQuery(String.format("SELECT _id, name, slug, parent_id, popular, category_ids FROM %s WHERE %s %s",
                    REGIONS_TABLE, filter == null ? "1" : filter, paging == null ? "" : paging),
                    args);
            if (c.moveToFirst()) {
                Region region;
                do {
                    // The Region constructor receives values in this order: _id (0), parent_id
                    // (3), name (1), slug (2), the constant false, popular compared with 1 (4),
                    // and the parsed category_ids (5).
                    region = new Region(
                            c.getInt(0),
                            c.getInt(3),
                            c.getString(1),
                            c.getString(2),
                            false,
                            c.getInt(4) == 1,
                            parseCategoryIds(c.getString(5)));
                    list.add(region);
                }
                while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }


    /**
     * Turns the stored comma-joined text back into ints. An empty result is returned as null
     * rather than as a zero-length array.
     */
    private static int[] parseCategoryIds(String ids) {
        int[] categories = Arrays.parseInts(ids.split(","));
        return categories.length == 0 ? null : categories;
    }

    public List<Region> getChildRegions(int parentId) {
        return getRegions("parent_id=" + parentId, "ORDER BY name", null);
    }

    public List<Region> getAllRegions() {
        // Every row except the one whose id is 0, ordered by name.
        return getRegions("_id != 0", "ORDER BY name", null);
    }

    public List<Region> findRegionsWithPrefix(String prefix, int limit) {
        // LIKE with a trailing wildcard matches names that start with the prefix. For example,
        // "Ol" matches "Old Town". The limit is concatenated into the SQL as an int.
        return getRegions("name like ?", "ORDER BY name LIMIT " + limit, new String[]{prefix + '%'});
    }

    public List<Region> findRegionsWithSuffix(String suffix, int limit) {
        // The pattern requires a space before the text, so it matches a word after the first one.
        // For example, "To" matches "Old Town" but not "Town Hall".
        return getRegions("name like ?", "ORDER BY name LIMIT " + limit, new String[]{"% " + suffix + "%"});
    }

    public int getRegionsCount() throws Exception {
        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT count() from " + REGIONS_TABLE, null);
            // An empty result cursor yields 0 instead of an error.
            int count = c.moveToFirst() ? c.getInt(0) : 0;
            c.close();
            return count;
        } finally {
            db.close();
        }
    }

    /**
     * Maps each found id to its region name. Ids with no row are simply absent from the map, so
     * callers must handle missing keys.
     */
    public Map<Integer, String> findRegionTitles(Set<Integer> ids) throws Exception {
        SQLiteDatabase db = getReadableDatabase();
        try {
            Map<Integer, String> map = new HashMap<>();
            Cursor c = db.rawQuery(String.format(Locale.US,
                    "SELECT _id, name FROM %s WHERE _id in (%s)",
                    REGIONS_TABLE, Strings.join(",", ids)), null);
            if (c.moveToFirst()) {
                do {
                    map.put(c.getInt(0), c.getString(1));
                }
                while (c.moveToNext());
            }
            c.close();
            return map;
        } finally {
            db.close();
        }
    }

    /**
     * Returns -1 when no region has this slug or when the query fails. A row with this slug yields
     * its _id, which may be 0.
     */
    public int getRegionId(String slug) {
        int id = -1;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return id;
        try {
            Cursor c = db.rawQuery("SELECT _id FROM " + REGIONS_TABLE + " WHERE slug=?", new String[]{slug});
            if (c.moveToFirst()) {
                id = c.getInt(0);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return id;
    }

    @Nullable
    public Region getRegion(int regionId) throws Exception {

        // Ids of 0 or below return null without opening the database.
        if (regionId <= 0) return null;

        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT _id, name, slug, parent_id, popular, category_ids FROM "
                            + REGIONS_TABLE + " WHERE _id=" + regionId,
                    null);
            Region region = null;
            if (c.moveToFirst()) {
                region = new Region(
                        c.getInt(0),
                        c.getInt(3),
                        c.getString(1),
                        c.getString(2),
                        false,
                        c.getInt(4) == 1,
                        parseCategoryIds(c.getString(5)));
            }
            c.close();
            return region;
        } finally {
            db.close();
        }
    }

    /**
     * A null or empty array returns an empty list without touching the database. The query has no
     * ORDER BY, so the result order is not tied to the order of the ids array.
     */
    @NonNull
    public List<Region> getRegions(int[] ids) throws Exception {

        List<Region> list = new ArrayList<>();

        if (ids == null || ids.length == 0) return list;

        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT _id, name, slug, parent_id, popular, category_ids FROM " + REGIONS_TABLE
                    + " WHERE _id in (" + Strings.join(",", ids) + ")", null);
            if (c.moveToFirst()) {
                Region region;
                do {
                    region = new Region(
                            c.getInt(0),
                            c.getInt(3),
                            c.getString(1),
                            c.getString(2),
                            false,
                            c.getInt(4) == 1,
                            parseCategoryIds(c.getString(5)));
                    list.add(region);
                }
                while (c.moveToNext());
            }
            c.close();
            return list;
        } finally {
            db.close();
        }
    }

    /**
     * Returns the region name, or def when the id is 0 or below, the row is missing, or the query
     * fails.
     */
    @Nullable
    public String getRegionTitleDef(int regionId, String def) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null || regionId <= 0) return def;
        try {
            Cursor c = db.rawQuery("SELECT name FROM " + REGIONS_TABLE + " WHERE _id=" + regionId, null);
            if (c.moveToFirst()) {
                def = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return def;
    }

    // ===========/ REGIONS /=============


    // ===========CATEGORIES=============

    public List<Category> findCategoriesWithPrefix(String prefix, int limit) {
        return getCategories("name like ?", "ORDER BY name LIMIT " + limit, new String[]{prefix + '%'});
    }

    public List<Category> findCategoriesWithSuffix(String suffix, int limit) {
        return getCategories("name like ?", "ORDER BY name LIMIT " + limit, new String[]{"% " + suffix + "%"});
    }

    /**
     * Same pattern as the region query. Columns are _id, name, slug, parent_id, total_ads,
     * target_price and image_v2, and they are passed to Category as id, parent, name, slug, ad
     * count, price (read as float) and image.
     */
    private List<Category> getCategories(String filter, String paging, String[] args) {
        List<Category> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return list;
        try {
            Cursor c = db.rawQuery(String.format("SELECT _id, name, slug, parent_id, total_ads, target_price, image_v2 FROM %s WHERE %s %s",
                    CATEGORIES_TABLE, filter == null ? "1" : filter, paging == null? "" : paging),
                    args);
            if (c.moveToFirst()) {
                do {
                    list.add(new Category(
                            c.getInt(0),
                            c.getInt(3),
                            c.getString(1),
                            c.getString(2),
                            c.getInt(4),
                            c.getFloat(5),
                            c.getString(6)));
                }
                while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }


    /**
     * Resolves a category to its top-level ancestor, assuming two levels. For example, with id 15
     * and parent_id 3 it returns 3, and with id 3 and parent_id 0 it returns 3. An unknown id
     * comes back unchanged, and ids of 0 or below return 0.
     */
    public int getParentCategoryId(int id) {
        if (id <= 0) return 0;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return 0;
        try {
            Cursor c = db.rawQuery("SELECT parent_id from " + CATEGORIES_TABLE + " WHERE _id=" + id, null);
            if (c.moveToFirst()) {
                int parentId = c.getInt(0);
                // a top-level category is its own parent
                if (parentId != 0) id = parentId;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return id;
    }

    public int getCategoriesCount() throws Exception {
        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT count() from " + CATEGORIES_TABLE, null);
            int count = c.moveToFirst() ? c.getInt(0) : 0;
            c.close();
            return count;
        } finally {
            db.close();
        }
    }

    /**
     * Same mirroring approach as updateRegions: replace by _id inside one transaction, then delete
     * ids that are absent from the list. Priority stores list position, which getChildCategories
     * uses when byName is false.
     */
    public void updateCategories(List<Category> categories) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            Set<Integer> ids = new HashSet<>();
            int position = 0;
            for (Category category : categories) {
                ContentValues cv = new ContentValues();
                cv.put(BaseColumns._ID, category.id);
                cv.put("name", category.name);
                cv.put("slug", category.slug);
                cv.put("parent_id", category.parentId);
                cv.put("total_ads", category.getTotalAds());
                cv.put("priority", position++);
                cv.put("target_price", category.targetPrice);
                cv.put("image_v2", category.image);
                db.replace(CATEGORIES_TABLE, null, cv);
                ids.add(category.id);
            }
            db.delete(CATEGORIES_TABLE, "_id not in (" + Strings.join(",", ids) + ")", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Writes the same columns as updateCategories, but into the auctions table. Ids and priorities
     * are tracked separately from the categories table.
     */
    public void updateAuctions(List<Category> categories) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            Set<Integer> ids = new HashSet<>();
            int position = 0;
            for (Category category : categories) {
                ContentValues cv = new ContentValues();
                cv.put(BaseColumns._ID, category.id);
                cv.put("name", category.name);
                cv.put("slug", category.slug);
                cv.put("parent_id", category.parentId);
                cv.put("total_ads", category.getTotalAds());
                cv.put("priority", position++);
                cv.put("target_price", category.targetPrice);
                cv.put("image_v2", category.image);
                db.replace(AUCTIONS_TABLE, null, cv);
                ids.add(category.id);
            }
            db.delete(AUCTIONS_TABLE, "_id not in (" + Strings.join(",", ids) + ")", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * byName chooses alphabetical order. Otherwise rows follow priority, which is the order of the
     * list last passed to updateCategories.
     */
    public List<Category> getChildCategories(int parentId, boolean byName) {
        List<Category> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return list;
        try {
            Cursor c = db.rawQuery("SELECT _id, name, slug, parent_id, total_ads, target_price, image_v2 FROM "
                    + CATEGORIES_TABLE + " WHERE parent_id=" + parentId + " ORDER BY "
                    + (byName ? "name" : "priority"), null);
            if (c.moveToFirst()) {
                do {
                    list.add(new Category(
                            c.getInt(0),
                            c.getInt(3),
                            c.getString(1),
                            c.getString(2),
                            c.getInt(4),
                            c.getFloat(5),
                            c.getString(6)));
                }
                while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }

    @Nullable
    public Category getCategory(int id) {
        // Returns null for ids of 0 or below, for a missing row, or when the query fails.
        if (id <= 0) return null;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return null;
        Category category = null;
        try {
            Cursor c = db.rawQuery("SELECT _id, name, slug, parent_id, total_ads, target_price, image_v2 FROM "
                    + CATEGORIES_TABLE + " WHERE _id=" + id, null);
            if (c.moveToFirst()) {
                category = new Category(
                            c.getInt(0),
                            c.getInt(3),
                            c.getString(1),
                            c.getString(2),
                            c.getInt(4),
                            c.getFloat(5),
                            c.getString(6));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return category;
    }

    @Nullable
    public List<Category> getCategories(int[] ids) {
        List<Category> list = new ArrayList<>();
        // Null or empty ids give an empty list. A null database gives null, so callers must handle
        // both empty and null.
        if (ids == null || ids.length == 0) return list;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return null;
        try {
            Cursor c = db.rawQuery("SELECT _id, name, slug, parent_id, total_ads, target_price, image_v2 FROM "
                    + CATEGORIES_TABLE + " WHERE _id in (" + Strings.join(",", ids) + ")", null);
            if (c.moveToFirst()) {
                do {
                    list.add(new Category(
                            c.getInt(0),
                            c.getInt(3),
                            c.getString(1),
                            c.getString(2),
                            c.getInt(4),
                            c.getFloat(5),
                            c.getString(6)));
                }
                while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }


    /**
     * Returns -1 if the slug is not found or the query fails, in the same way as getRegionId.
     */
    public int getCategoryId(String slug) {
        int id = -1;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return -1;
        try {
            Cursor c = db.rawQuery("SELECT _id FROM " + CATEGORIES_TABLE + " WHERE slug=?", new String[]{slug});
            if (c.moveToFirst()) {
                id = c.getInt(0);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return id;
    }

    /**
     * Maps each found category id to its raw parent_id. Unlike getParentCategoryId, a top-level
     * category maps to 0 rather than to itself, and missing ids are absent.
     */
    public Map<Integer, Integer> findParentCategoryIds(Set<Integer> ids) throws Exception {
        SQLiteDatabase db = getReadableDatabase();
        try {
            Map<Integer, Integer> map = new HashMap<>();
            Cursor c = db.rawQuery(String.format(Locale.US,
                    "SELECT _id, parent_id FROM %s WHERE _id in (%s)",
                    CATEGORIES_TABLE, Strings.join(",", ids)), null);
            if (c.moveToFirst()) {
                do {
                    map.put(c.getInt(0), c.getInt(1));
                }
                while (c.moveToNext());
            }
            c.close();
            return map;
        } finally {
            db.close();
        }
    }



    /**
     * Loads the whole region hierarchy as id to parent_id in one query. Nothing is caught here, so
     * a failing query propagates after the database is closed.
     */
    public Map<Integer, Integer> getAllRegionParentIds() {
        Map<Integer, Integer> map = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT _id, parent_id from " + REGIONS_TABLE, null);
            if (c.moveToFirst()) {
                do {
                    map.put(c.getInt(0), c.getInt(1));
                }
                while (c.moveToNext());
            }
            c.close();
        } finally {
            db.close();
        }
        return map;
    }

    /**
     * Unlike getParentCategoryId, this returns the stored parent_id as is. A top-level region, an
     * unknown id, an id of 0 or below, or a failed query all give 0.
     */
    public int getParentRegionId(int id) {
        int parentId = 0;
        if (id <= 0) return 0;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return 0;
        try {
            Cursor c = db.rawQuery("SELECT parent_id from " + REGIONS_TABLE + " WHERE _id=" + id, null);
            if (c.moveToFirst()) {
                parentId = c.getInt(0);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return parentId;
    }

}
