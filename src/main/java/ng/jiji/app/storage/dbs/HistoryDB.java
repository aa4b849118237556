/*
 * Keeps two tables of user history in one SQLite database: viewed adverts keyed by advert id with
 * their JSON and view time, and search texts keyed by the text itself with their search time. Both
 * tables use that key as primary key, so a write with CONFLICT_REPLACE leaves one row per advert
 * or text and only renews its content and time. Reads go through performReadOperation and return
 * the newest rows first.
 */
package ng.jiji.app.storage.dbs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.managers.Parsers;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.db.BaseDB;

/**
 * The user's history: adverts viewed (their JSON, newest view first, one row per advert) and
 * search texts.
 */
public class HistoryDB extends BaseDB {

    private static final String DB_NAME = "history.db";
    private static final int DB_VER = 1;

    private static final String VIEWS_TABLE = "views";
    private static final String SEARCHES_TABLE = "searches";

    public HistoryDB() {
        super(JijiApp.app(), DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + VIEWS_TABLE
                + " (_id INTEGER NOT NULL PRIMARY KEY, json TEXT NOT NULL, view_time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SEARCHES_TABLE
                + " (query TEXT NOT NULL PRIMARY KEY, search_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running the create statements leaves existing tables and their rows untouched,
        // because both use IF NOT EXISTS.
        onCreate(db);
    }

    /**
     * Records a view of the advert; a repeated view moves it to the top.
     */
    public void adViewed(long itemId, String itemJson) throws Exception {
        performWriteOperation(db -> {
            ContentValues values = new ContentValues();
            values.put("_id", itemId);
            values.put("json", itemJson);
            values.put("view_time", System.currentTimeMillis());
            // The replacing row also takes the newer JSON, so the list shows the advert as it was
            // at its latest view.
            db.insertWithOnConflict(VIEWS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    /** Viewed adverts, newest first; rows that no longer parse are skipped. */
    public List<AdItem> views(int limit, int offset) throws Exception {
        return performReadOperation(db -> {
            List<AdItem> items = new ArrayList<>();
            // Limit and offset are bound as text; with limit 20 and offset 40 the query returns
            // the 41st to 60th newest rows. Rows skipped for failing to parse still count toward
            // the offset, so a page can hold fewer than limit items while more remain.
            try (Cursor c = db.rawQuery("SELECT json FROM " + VIEWS_TABLE + " ORDER BY view_time DESC LIMIT ? OFFSET ?",
                    new String[]{String.valueOf(limit), String.valueOf(offset)})) {
                while (c.moveToNext()) {
                    try {
                        items.add(Parsers.forAdItem().parseItem(new JSONObject(c.getString(0))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return items;
        });
    }

    /** UserHistory.clearViewHistory lets a failure reach its caller, so it comes out unchecked. */
    public void clearViews() {
        try {
            removeAllObjects(VIEWS_TABLE);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Search texts, newest first. */
    public List<String> lastSearches(int limit) throws Exception {
        return performReadOperation(db -> {
            List<String> searches = new ArrayList<>();
            // The text is the primary key, so each search appears once, at its latest time.
            try (Cursor c = db.rawQuery("SELECT query FROM " + SEARCHES_TABLE + " ORDER BY search_time DESC LIMIT ?",
                    new String[]{String.valueOf(limit)})) {
                while (c.moveToNext()) {
                    searches.add(c.getString(0));
                }
            }
            return searches;
        });
    }
}
