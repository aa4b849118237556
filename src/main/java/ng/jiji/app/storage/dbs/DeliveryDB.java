/*
 * Caches delivery orders and purchases as JSON text in the local SQLite database "delivery.db", in
 * two tables of the same shape keyed by item id with an update time. Every write goes through one
 * static lock shared by all instances, opens the database, runs a single transaction and closes
 * it; reads take no lock. Reads return rows newest first by update_time and rebuild items from the
 * stored JSON. Errors are printed, and errors in table creation and writes are also reported to
 * Firebase Crashlytics.
 */
package ng.jiji.app.storage.dbs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.common.entities.delivery.BaseOrderItem;
import ng.jiji.app.common.entities.delivery.OrderItem;
import ng.jiji.app.common.entities.delivery.PurchaseItem;
import ng.jiji.db.BaseDB;

import org.json.JSONObject;

public class DeliveryDB extends BaseDB {

   private static final String DB_NAME = "delivery.db";
   private static final int DB_VER = 3;

   private static final String ORDERS_TABLE_NAME = "orders";
   private static final String PURCHASES_TABLE_NAME = "purchases";

   /**
    * The item's own id is written into _id, so saving an item again replaces its row instead of
    * adding one.
    */
   private static final String CREATE_ORDERS_TABLE = "CREATE TABLE IF NOT EXISTS " + ORDERS_TABLE_NAME +
         " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL, update_time INT NOT NULL)";

   private static final String CREATE_PURCHASES_TABLE = "CREATE TABLE IF NOT EXISTS " + PURCHASES_TABLE_NAME +
         " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL, update_time INT NOT NULL)";

   /**
    * Static, so writers in different DeliveryDB instances also wait for each other.
    */
   private static final Object writeLock = new Object();


   public DeliveryDB() {
      super(JijiApp.app(), DB_NAME, null, DB_VER);
   }

   @Override
   public void onCreate(final SQLiteDatabase db) {
      try {
         db.execSQL(CREATE_ORDERS_TABLE);
         db.execSQL(CREATE_PURCHASES_TABLE);
      } catch(final Exception e) {
         e.printStackTrace();
         final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
         crashlytics.recordException(e);
      }
   }

   /**
    * Walks every version from the old one up to the new one, so an upgrade from 1 to 3 runs case
    * 1, then case 2, then finds no case for 3. Running both cases is harmless because the CREATE
    * statements use IF NOT EXISTS.
    */
   @Override
   public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
      for(int i = oldVersion; i <= newVersion; i++) {
         switch(i) {
            case 2:
               try {
                  db.execSQL(CREATE_ORDERS_TABLE);
                  db.execSQL(CREATE_PURCHASES_TABLE);
               } catch(final Exception e) {
                  e.printStackTrace();
                  final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                  crashlytics.recordException(e);
               }
               break;
            case 1:
               try {
                  db.execSQL(CREATE_ORDERS_TABLE);
                  db.execSQL(CREATE_PURCHASES_TABLE);
               } catch(final Exception e) {
                  e.printStackTrace();
                  final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                  crashlytics.recordException(e);
               }
               break;
         }
      }
   }

   /**
    * With deletePrevious the table is emptied in the same transaction as the inserts, so readers
    * see either the old set or the new one. A null or empty list with deletePrevious true leaves
    * the table empty.
    */
   public void addOrders(final List<OrderItem> orders, final boolean deletePrevious) {
      synchronized(writeLock) {
         final SQLiteDatabase db = getWritableDatabase();
         if(db == null) return;

         try {
            db.beginTransaction();

            if(deletePrevious) db.execSQL("DELETE FROM " + ORDERS_TABLE_NAME, new String[0]);

            if(orders != null && !orders.isEmpty()) {
               for(final BaseOrderItem order : orders) {
                  final ContentValues cv = new ContentValues();
                  cv.put("_id", order.getId());
                  cv.put("json", order.toJSON().toString());
                  cv.put("update_time", order.getUpdateDateSeconds());
                  // replace overwrites any row with the same _id, so orders already cached are
                  // updated in place.
                  db.replace(ORDERS_TABLE_NAME, null, cv);
               }
            }

            // Reached only when every row was written; otherwise endTransaction rolls back, and
            // with deletePrevious the old rows stay.
            db.setTransactionSuccessful();
         } catch(final Exception e) {
            e.printStackTrace();
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
         } finally {
            db.endTransaction();
            db.close();
         }
      }
   }

   /**
    * Same flow as addOrders, applied to the purchases table.
    */
   public void addPurchases(final List<PurchaseItem> purchases, final boolean deletePrevious) {
      synchronized(writeLock) {
            final SQLiteDatabase db = getWritableDatabase();
            if(db == null) return;

            try {
               db.beginTransaction();

               if(deletePrevious) db.execSQL("DELETE FROM " + PURCHASES_TABLE_NAME, new String[0]);

               if(purchases != null && !purchases.isEmpty()) {
                  for(final BaseOrderItem order : purchases) {
                     final ContentValues cv = new ContentValues();
                     cv.put("_id", order.getId());
                     cv.put("json", order.toJSON().toString());
                     cv.put("update_time", order.getUpdateDateSeconds());
                     db.replace(PURCHASES_TABLE_NAME, null, cv);
                  }
               }

               db.setTransactionSuccessful();
            } catch(final Exception e) {
               e.printStackTrace();
               final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
               crashlytics.recordException(e);
            } finally {
               db.endTransaction();
               db.close();
            }
         }
   }

   /**
    * Returns up to limit orders, newest update_time first. A row whose JSON fails to parse is
    * skipped, so fewer than limit items can come back; an unavailable database gives an empty
    * list.
    */
   public List<OrderItem> getAllOrders(int limit) {
      final List<OrderItem> result = new ArrayList<>();
      final SQLiteDatabase db = getReadableDatabase();
      if(db == null) return result;
      try {
         final Cursor c = db.rawQuery("SELECT _id, json, update_time FROM " + ORDERS_TABLE_NAME +
                                      " ORDER BY update_time DESC LIMIT " + limit, null);
         while(c.moveToNext()) {
            try {
               // Only the json column is used; the item is rebuilt from it alone.
               result.add(new OrderItem(new JSONObject(c.getString(1))));
            } catch(final Exception e) {
               e.printStackTrace();
            }
         }
         c.close();
      } catch(final Exception e) {
         e.printStackTrace();
      } finally {
         db.close();
      }
      return result;
   }

   /**
    * Same as getAllOrders, for purchases.
    */
   public List<PurchaseItem> getAllPurchases(int limit) {
      final List<PurchaseItem> result = new ArrayList<>();
      final SQLiteDatabase db = getReadableDatabase();
      if(db == null) return result;
      try {
         final Cursor c = db.rawQuery("SELECT _id, json, update_time FROM " + PURCHASES_TABLE_NAME +
                                      " ORDER BY update_time DESC LIMIT " + limit, null);
         while(c.moveToNext()) {
            try {
               result.add(new PurchaseItem(new JSONObject(c.getString(1))));
            } catch(final Exception e) {
               e.printStackTrace();
            }
         }
         c.close();
      } catch(final Exception e) {
         e.printStackTrace();
      } finally {
         db.close();
      }
      return result;
   }

   /**
    * Deletes by the order's id under the write lock; an id with no row changes nothing.
    */
   public void removeOrder(final OrderItem order) {
      synchronized(writeLock) {
            final SQLiteDatabase db = getWritableDatabase();
            if(db == null) return;

            try {
               db.beginTransaction();
               db.delete(ORDERS_TABLE_NAME, "_id=?", new String[]{String.valueOf(order.getId())});
               db.setTransactionSuccessful();
            } catch(final Exception e) {
               e.printStackTrace();
               final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
               crashlytics.recordException(e);
            } finally {
               db.endTransaction();
               db.close();
            }
         }
      }

   /**
    * Same as removeOrder, for the purchases table.
    */
   public void removePurchase(final PurchaseItem purchase) {
      synchronized(writeLock) {
         final SQLiteDatabase db = getWritableDatabase();
         if(db == null) return;

         try {
            db.beginTransaction();
            db.delete(PURCHASES_TABLE_NAME, "_id=?", new String[]{String.valueOf(purchase.getId())});
            db.setTransactionSuccessful();
         } catch(final Exception e) {
            e.printStackTrace();
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
         } finally {
            db.endTransaction();
            db.close();
         }
      }
   }
}
