/*
 * Stores favourite adverts in a single SQLite table, one row per advert id holding the advert's
 * JSON and the time it was added. Writes go through performWriteOperation and reads through
 * performReadOperation of the base class, each given a lambda that works on the database handle.
 * Adding an advert that is already stored replaces its row, so its JSON and add time are renewed
 * and it moves to the front of getAll.
 */
package ng.jiji.app.storage.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.db.BaseDB;

/**
 * The user's favourite adverts, kept as their JSON keyed by advert id.
 */
public class FavoritesDB extends BaseDB {

    private static final String DB_NAME = "favorites.db";
    private static final int DB_VER = 1;

    private static final String TABLE = "favorites";

    public FavoritesDB(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER NOT NULL PRIMARY KEY, json TEXT NOT NULL, add_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading runs the create statement again; with IF NOT EXISTS an existing table and its
        // rows stay as they are.
        onCreate(db);
    }

    private static ContentValues values(JSONObject advert) {
        ContentValues values = new ContentValues();
        // An advert without a numeric "id" is stored under id 0.
        values.put("_id", advert.optLong("id", 0));
        values.put("json", advert.toString());
        // The add time is taken at each write, and getAll orders by it.
        values.put("add_time", System.currentTimeMillis());
        return values;
    }

    public Set<Long> getFavoriteAdvertIds() throws Exception {
        return performReadOperation(db -> {
            Set<Long> ids = new HashSet<>();
            try (Cursor c = db.rawQuery("SELECT _id FROM " + TABLE, null)) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                }
            }
            return ids;
        });
    }

    public void add(JSONObject advert) throws Exception {
        performWriteOperation(db -> db.insertWithOnConflict(TABLE, null, values(advert), SQLiteDatabase.CONFLICT_REPLACE));
    }

    public void addAll(List<JSONObject> adverts) throws Exception {
        performWriteOperation(db -> {
            // Each advert gets its own replacing insert, so when the list holds one id twice the
            // later entry is the one kept.
            for (JSONObject advert : adverts) {
                db.insertWithOnConflict(TABLE, null, values(advert), SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    public void remove(long advertId) throws Exception {
        performWriteOperation(db -> db.delete(TABLE, "_id=?", new String[]{String.valueOf(advertId)}));
    }

    public void clear() throws Exception {
        removeAllObjects(TABLE);
    }

    /** Favourites, most recently added first. */
    public List<JSONObject> getAll() throws Exception {
        return performReadOperation(db -> {
            List<JSONObject> adverts = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT json FROM " + TABLE + " ORDER BY add_time DESC", null)) {
                while (c.moveToNext()) {
                    // A row whose text no longer parses as JSON is logged and left out, and the
                    // rest of the read goes on.
                    try {
                        adverts.add(new JSONObject(c.getString(0)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return adverts;
        });
    }
}
