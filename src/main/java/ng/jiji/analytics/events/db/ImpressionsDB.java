/*
 * Keeps the current set of listing impressions as JSON rows in one SQLite table, which is always
 * rewritten as a whole rather than updated row by row. replaceImpressions swaps the full contents
 * inside one transaction, getAllImpressions converts every row back through ImpressionConverter,
 * and clearImpressions empties the table. A static flag shared by all instances records when the
 * table is known to be empty, so reads can skip the query.
 */
package ng.jiji.analytics.events.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;

import ng.jiji.analytics.impressions.ImpressionConverter;
import ng.jiji.analytics.impressions.ListingImpressionsData;
import ng.jiji.db.BaseDB;

import org.json.JSONObject;

public class ImpressionsDB extends BaseDB {

	private static final String DB_NAME = "impressions";

	private static final int DB_VER = 2;

	private static final String IMPRESSIONS_TABLE = "impressions";

	private static final String CREATE_IMPRESSIONS_TABLE =
			"CREATE TABLE IF NOT EXISTS impressions (" +
			"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"json TEXT NOT NULL)";

	/**
	 * Static, so every instance shares it. It is set only by this class's own writes and reads,
	 * and it starts false so that the first read queries the table.
	 */
	private static boolean noImpressionsInDB = false;

	public ImpressionsDB(Context context) {
		super(context, DB_NAME, null, DB_VER);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(CREATE_IMPRESSIONS_TABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		// The loop starts at the old version itself, so case 1 stands for the step from version 1
		// to 2.
		for (int version = oldVer; version < newVer; version++) {
			switch (version) {
				case 1:
					// upgrading from version 1: clear all stored impressions
					try {
						db.delete(IMPRESSIONS_TABLE, "1", null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	public void replaceImpressions(Collection<ListingImpressionsData> list) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			// Existing rows are deleted inside the same transaction, so if any step throws,
			// endTransaction rolls back and the previous impressions remain.
			db.delete(IMPRESSIONS_TABLE, "1", null);
			int count = 0;
			for (ListingImpressionsData listingImpressions : list) {
				ContentValues values = new ContentValues();
				// The _id is taken from hashCode instead of being assigned by SQLite, so items
				// with equal hash codes share a key.
				values.put("_id", listingImpressions.hashCode());
				values.put("json", ImpressionConverter.toDB(listingImpressions).toString());

				db.insert(IMPRESSIONS_TABLE, null, values);
				count++;
			}
			db.setTransactionSuccessful();
			noImpressionsInDB = count == 0; // Cache this so we don't unnecessarily query database later
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	public Collection<ListingImpressionsData> getAllImpressions() {
		SQLiteDatabase db = getReadableDatabase();
		if (db == null) {
			return null;
		}

		ArrayList<ListingImpressionsData> result = new ArrayList<>();

		// Checked after the database is opened, so a null database still yields null even when the
		// flag is set.
		if (noImpressionsInDB) {
			return result;
		}

		try {
			Cursor cursor = db.rawQuery("SELECT json FROM impressions", null);
			if (cursor.moveToFirst()) {
				do {
					try {
						// A row whose JSON fails to convert is skipped, so the result can be
						// shorter than the table.
						result.add(ImpressionConverter.listingFromDB(new JSONObject(cursor.getString(0))));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			db.close();
		}
		// Refreshes the hint from what was actually read, so a table whose rows all failed to
		// convert is also treated as empty from then on.
		noImpressionsInDB = result.isEmpty();
		return result;
	}

	public void clearImpressions() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			db.delete(IMPRESSIONS_TABLE, "1", null);
			db.setTransactionSuccessful();
			noImpressionsInDB = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	@Deprecated
	public void deleteScreenViews() {
	}

	@Deprecated
	public void deleteAllEvents() {
	}
}
