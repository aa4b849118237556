/*
 * Keeps notifications, ad contact views, recommended ad lists and search results in the local
 * SQLite database "jiji.db" through BaseDB. Each public method opens its own handle, does its work
 * (writes inside a transaction) and closes the handle in finally, so no connection is kept between
 * calls. Notifications are stored as marshalled Parcel bytes next to columns for type, time and
 * opened status, and getNotifications rebuilds them from those bytes and then overwrites fields
 * from the columns. Most exceptions are caught and printed, so callers see empty lists, null or -1
 * rather than errors. removeOld prunes notifications and contact views by age.
 */
package ng.jiji.app.storage.dbs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.bl_entities.notification.Notification;
import ng.jiji.db.BaseDB;
import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;

import timber.log.Timber;

public final class DBHelper extends BaseDB {

   private static final String DB_NAME = "jiji.db";
   /**
    * Passed to BaseDB as the schema version; onUpgrade has steps only for old versions 0 to 3, so
    * an upgrade from 4 or 5 runs no SQL.
    */
   private static final int DB_VER = 6;

   private final String CONTACT_VIEWS_TABLE_NAME = "contact_views";
   /**
    * getNotifications names this table literally in its query, so a rename must change both
    * places.
    */
   private final String NOTIFICATIONS_TABLE_NAME = "push";
   private final String RECOMMEND_TABLE = "recommended";
   private final String SEARCH_RESULTS_TABLE = "searched";

   /**
    * Every CREATE uses IF NOT EXISTS, so onUpgrade and saveRecommended can run them again on a
    * database that already has the table. Contact views are keyed by ad id alone, so each ad has
    * at most one row. The clear statement compares against SQLite's current date minus two weeks:
    * a view dated 20 days ago is deleted, one dated 10 days ago stays.
    */
   private final String
         CREATE_CONTACT_VIEWS_TABLE =
         "CREATE TABLE IF NOT EXISTS " + CONTACT_VIEWS_TABLE_NAME + " (" +
         "_id INTEGER NOT NULL PRIMARY KEY, " +
         "_date DATE NOT NULL);",
         CREATE_RECOMMEND_TABLE = "CREATE TABLE IF NOT EXISTS " + RECOMMEND_TABLE + " (" +
                                  "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                                  "ads TEXT NOT NULL);",
         CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE IF NOT EXISTS " + NOTIFICATIONS_TABLE_NAME + " (" +
                                      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                                      "tp INT NOT NULL, " +
                                      "info BLOB NOT NULL, " +
                                      "notified INTEGER NOT NULL, " +
                                      "opened INTEGER NOT NULL);",
         CREATE_SEARCH_RESULTS_TABLE =
               "CREATE TABLE IF NOT EXISTS " + SEARCH_RESULTS_TABLE + " (" +
               "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
               "ad TEXT NOT NULL);",
         CLEAR_CONTACT_VIEWS_TABLE =
               "DELETE FROM " +
               CONTACT_VIEWS_TABLE_NAME +
               " WHERE _date<date('now','-2 weeks');";

   public DBHelper() {
      super(JijiApp.app(), DB_NAME, null, DB_VER);
   }

   /**
    * Creates all four tables; a failure is only printed, so the database can open with some tables
    * missing.
    */
   @Override public void onCreate(final SQLiteDatabase db) {
      try {
         db.execSQL(CREATE_CONTACT_VIEWS_TABLE);
         db.execSQL(CREATE_RECOMMEND_TABLE);
         db.execSQL(CREATE_NOTIFICATIONS_TABLE);
         db.execSQL(CREATE_SEARCH_RESULTS_TABLE);
      } catch(final Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Versions 0 to 2 run the first block and fall into case 3, which adds the search results
    * table; version 3 runs only case 3. If the first block fails the method returns at once, so
    * the search table is not created on that path.
    */
   @Override public void onUpgrade(final SQLiteDatabase db, final int curVer, final int newVer) {
      Exception exc = null;
      // older versions fall through to the search results step
      switch(curVer) {
         case 2:
         case 1:
         case 0:
            try {
               db.execSQL(CREATE_RECOMMEND_TABLE);
               db.execSQL(CREATE_CONTACT_VIEWS_TABLE);
               // Drops an older table named "notifications"; notifications live in the "push"
               // table created on the next line.
               db.execSQL("DROP TABLE IF EXISTS notifications;");
               db.execSQL(CREATE_NOTIFICATIONS_TABLE);

               // Empties stored recommendations so no rows from the old schema are kept.
               db.execSQL("DELETE FROM " + RECOMMEND_TABLE);
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         case 3:
            try {
               db.execSQL(CREATE_SEARCH_RESULTS_TABLE);
            } catch(Exception e) {
               exc = e;
            }
      }
      // A failure in case 3 is printed only after the switch, and the upgrade still completes.
      if (exc != null) exc.printStackTrace();
   }

   /**
    * Returns notifications newest first by the notified time. A row whose blob cannot be
    * unmarshalled, or whose info has no non-blank "title", is skipped but stays in the table. An
    * unavailable database gives an empty list.
    */
   public ArrayList<Notification> getNotifications() {
      final ArrayList<Notification> notifications = new ArrayList<>();

      SQLiteDatabase db = getReadableDatabase();
      if (db == null) return notifications;
      try {
         Cursor c = db.rawQuery("SELECT _id, info, notified, opened FROM push " +
                                "ORDER BY notified DESC ", null);
         if(c.moveToFirst()) {
            Notification notification;
            do {
               try {
                  byte[] bytes = c.getBlob(1);
                  Parcel p = Parcel.obtain();
                  p.unmarshall(bytes, 0, bytes.length);
                  // The read position must go back to 0 after unmarshall, or CREATOR would read
                  // from the end of the data.
                  p.setDataPosition(0);
                  notification = Notification.CREATOR.createFromParcel(p);
                  if (notification != null) {
                     // Database id, time and opened status come from the columns, so they override
                     // whatever the parcel held; updateNotification relies on dbId to find the
                     // row.
                     notification.dbId = c.getInt(0);
                     notification.notified = c.getLong(2);
                     notification.status = c.getInt(3);
                     if (notification.info != null && notification.info.containsKey("title")) {
                        final String title = notification.info.getString("title");
                        if (title != null && !title.trim().isEmpty()) {
                           notifications.add(notification);
                        }
                     }
                  }
               } catch(final Exception
                                   e) {
                  e.printStackTrace();
               }
            } while(c.moveToNext());
         }
         c.close();
      } catch(final Exception e) {
         e.printStackTrace();
      } finally {
         db.close();
      }

      return notifications;
   }


   /**
    * Stores the parcel bytes with the current time and opened = 0, and returns the new row id, or
    * -1 on failure. Only IOException is caught here; other exceptions reach the caller after the
    * transaction ends and the handle closes.
    */
   public int addNotification(final int notType, final Parcelable info) {
      SQLiteDatabase db = getWritableDatabase();
      try {
         db.beginTransaction();
         ContentValues cv = new ContentValues();
         cv.put("tp", notType);
         Parcel p = Parcel.obtain();
         info.writeToParcel(p, 0);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         out.write(p.marshall());
         cv.put("info", out.toByteArray());
         out.close();

         // Milliseconds since the epoch; removeOld and the ordering in getNotifications compare
         // against this value.
         cv.put("notified", System.currentTimeMillis());
         cv.put("opened", 0);
         // SQLiteDatabase.insert returns -1 on error, and the result is narrowed to int.
         int id = (int)db.insert(NOTIFICATIONS_TABLE_NAME, null, cv);

         db.setTransactionSuccessful();

         // Returning inside try still runs finally; setTransactionSuccessful was called first, so
         // endTransaction commits.
         return id;
      } catch(IOException e) {
         Log.e("jiji", e.toString());
      } finally {
         db.endTransaction();
         db.close();
      }
      return -1;
   }

   /**
    * Each notification gets its own handle and transaction, so a failure in one does not undo the
    * ones saved before it.
    */
   public void saveNotifications(final ArrayList<Notification> notifications) {
      for(final Notification notification : notifications) {
         updateNotification(notification);
      }
   }

   /**
    * Rewrites the row whose _id equals dbId. When no row matches, the same values are inserted as
    * a new row with a fresh id, and the notification's dbId is not changed to that id. A notified
    * time of 0 is replaced by the current time.
    */
   public void updateNotification(final Notification notification) {
      SQLiteDatabase db = getWritableDatabase();
      try {
         db.beginTransaction();

         Parcel p = Parcel.obtain();
         notification.writeToParcel(p, 0);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         out.write(p.marshall());
         ContentValues cv = new ContentValues();
         cv.put("info", out.toByteArray());
         cv.put("tp", notification.getType());
         cv.put("opened", notification.status);
         if (notification.notified == 0)
            cv.put("notified", System.currentTimeMillis());
         else
            cv.put("notified", notification.notified);
         long done = db.update(NOTIFICATIONS_TABLE_NAME, cv, "_id=" + notification.dbId, null);

         if (done == 0) {
            db.insert(NOTIFICATIONS_TABLE_NAME, null, cv);
         }

         db.setTransactionSuccessful();

         out.close();
      } catch (final Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
         db.close();
      }
   }

   /**
    * Deletes by database id; an id that matches no row changes nothing.
    */
   public void removeNotification(final int id) {
      SQLiteDatabase db = getWritableDatabase();
      try {
         db.beginTransaction();
         db.execSQL("DELETE FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE _id=" + id, new String[0]);
         db.setTransactionSuccessful();
      } catch (final Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
         db.close();
      }
   }

   /**
    * Deletes notifications older than seven days, e.g. a cutoff of now minus 604,800,000 ms, and
    * contact views older than two weeks, in one transaction.
    */
   public void removeOld() {
      SQLiteDatabase db = getWritableDatabase();
      try {
         db.beginTransaction();
         db.execSQL("DELETE FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE notified<" +
                    (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)), new String[0]);
         db.execSQL(CLEAR_CONTACT_VIEWS_TABLE);
         db.setTransactionSuccessful();
      } catch (final Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
         db.close();
      }
   }

   /**
    * Returns the ad ids whose contact was viewed on or after the date two days before SQLite's
    * current date, or an empty array on error.
    */
   public JSONArray getLatestContactViews() {
      final JSONArray views = new JSONArray();
      final SQLiteDatabase db = getReadableDatabase();
      try {
         final Cursor c = db.rawQuery("SELECT _id FROM " + CONTACT_VIEWS_TABLE_NAME + " where _date >= date('now','-2 days')", null);
         if(c.moveToFirst()) {
            do {
               views.put(c.getInt(0));
            } while(c.moveToNext());
         }
         c.close();
      } catch(final Exception e) {
         e.printStackTrace();
      } finally {
         db.close();
      }
      return views;
   }

   /**
    * INSERT OR REPLACE on the primary key keeps one row per ad and moves its date to today on
    * every view.
    */
   public void adContactViewed(final int adId) {
      final SQLiteDatabase db = getWritableDatabase();
      try {
         db.beginTransaction();
         db.execSQL("INSERT OR REPLACE INTO " + CONTACT_VIEWS_TABLE_NAME + " VALUES (" + adId + ", date('now'))");
         db.setTransactionSuccessful();
      } catch(final Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
         db.close();
      }
   }

   /**
    * Stores the list under an id made by DateUtils.todayInt from the current calendar, so a second
    * save on the same date replaces the first. Returns that id, which getRecommended takes, or -1
    * on failure.
    */
   public int saveRecommended(final JSONArray ads) {
      int id = -1;
      final SQLiteDatabase db = getWritableDatabase();
      try {
         // Recreates the table if missing; this runs before the transaction starts.
         db.execSQL(CREATE_RECOMMEND_TABLE);
         db.beginTransaction();

         final Calendar c = GregorianCalendar.getInstance();
         id = DateUtils.todayInt(c);
         final String[] jsonStr = new String[] {ads.toString()};
         // The calendar moves back one month, and rows whose id is below the id for that earlier
         // date are deleted.
         c.add(Calendar.MONTH, -1);
         db.execSQL("DELETE FROM " + RECOMMEND_TABLE + " WHERE _id<" + DateUtils.todayInt(c));
         // The JSON text is bound as a parameter, so quotes inside it need no escaping.
         db.execSQL("INSERT OR REPLACE INTO " + RECOMMEND_TABLE + " VALUES(" + id + ",?)", jsonStr);
         db.setTransactionSuccessful();
      } catch(final Exception e) {
         id = -1;
         Timber.e(e.getLocalizedMessage());
         e.printStackTrace();
      } finally {
         db.endTransaction();
      }
      db.close();
      return id;
   }

   /**
    * Returns null both when no row has this id and when reading or parsing fails, never an empty
    * array for those cases.
    */
   public JSONArray getRecommended(final int id) {
      JSONArray result = null;
      final SQLiteDatabase db = getReadableDatabase();
      try {
         final Cursor c = db.rawQuery("SELECT ads FROM " + RECOMMEND_TABLE + " WHERE _id=" + id, null);
         if(c.moveToFirst()) {
            result = new JSONArray(c.getString(0));
         }
         c.close();
      } catch(final Exception e) {
         Timber.e(e.getLocalizedMessage());
         e.printStackTrace();
      } finally {
         db.close();
      }
      return result;
   }

   /**
    * Empties all four tables in one transaction, so either every delete commits or none does.
    */
   public void clear() {
      final SQLiteDatabase db = getWritableDatabase();
      try {
         db.beginTransaction();
         db.execSQL("DELETE FROM " + SEARCH_RESULTS_TABLE);
         db.execSQL("DELETE FROM " + NOTIFICATIONS_TABLE_NAME);
         db.execSQL("DELETE FROM " + RECOMMEND_TABLE);
         db.execSQL("DELETE FROM " + CONTACT_VIEWS_TABLE_NAME);
         db.setTransactionSuccessful();
      } catch(final Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
         db.close();
      }
   }
}
