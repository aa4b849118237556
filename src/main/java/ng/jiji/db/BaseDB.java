/*
 * Opens SQLite databases with fallbacks: the absolute file path is resolved once, and the readable
 * and writable getters open that file directly when the helper fails. performReadOperation and
 * performWriteOperation each open a handle, run a callback and close the handle afterwards, and
 * the write variant runs inside one transaction. The insert, query and delete helpers are built on
 * those two, with caller-supplied callbacks converting between objects and rows.
 */
package ng.jiji.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.texts.Strings;

public abstract class BaseDB extends SQLiteOpenHelper {

    private final String path;

    public BaseDB(Context context, String path, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, path, factory, version);
        // If resolving the path throws, the exception is ignored and path stays null.
        String pth = null;
        try {
            pth = context.getDatabasePath(path).getAbsolutePath();
        }
        catch (Exception ex) {}
        this.path = pth;
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        // On a lock error the file is opened directly; if that also fails, the thread sleeps 300
        // to 599 ms and asks the helper once more. Any other exception, including one from that
        // retry or from the sleep, makes the method return null.
        try {
            try {
                return super.getReadableDatabase();
            }
            catch (SQLiteDatabaseLockedException ex) {
                try {
                    return SQLiteDatabase.openOrCreateDatabase(path, null);
                }
                catch (Exception e1) {
                    //wait and try again
                    Thread.sleep((int)(Math.random() * 300 + 300));
                    return super.getReadableDatabase();
                }
            }
        }
        catch (Exception ex2) {
            return null;
        }
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        // Any failure from the helper falls back to opening the file at path directly, under this
        // object's monitor; an exception from that fallback reaches the caller.
        try {
            return super.getWritableDatabase();
        } catch (Exception e) {
            // fall back to opening the database file directly
            synchronized (this) {
                return SQLiteDatabase.openOrCreateDatabase(path, null);
            }
        }
    }


    protected interface Readable<Data> {
        Data execute(SQLiteDatabase db) throws Exception;
    }

    protected interface Writable {
        void execute(SQLiteDatabase db) throws Exception;
    }

    /**
     * The handle is closed in finally, so anything the callback returns that depends on the
     * handle, such as an open cursor, is unusable afterwards.
     */
    protected final <Data> Data performReadOperation(Readable<Data> op) throws Exception {
        SQLiteDatabase db = getReadableDatabase();
        try {
            return op.execute(db);
        }
        finally {
            db.close();
        }
    }

    protected final void performWriteOperation(Writable op) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if the callback returns normally, so
            // endTransaction commits in that case and rolls back when the callback throws.
            db.beginTransaction();
            op.execute(db);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            db.close();
        }
    }

    protected void createTable(SQLiteDatabase db, String tableName, List<String> columns)
            throws SQLException, IllegalArgumentException {
        // A null handle is rejected before the statement is built; IF NOT EXISTS leaves an
        // existing table untouched on repeated calls.
        if (db == null) {
            throw new IllegalArgumentException();
        }
        String query = String.format("CREATE TABLE IF NOT EXISTS %s (%s)",
                tableName, Strings.join(", ", columns));
        db.execSQL(query);
    }

    public interface ObjectWriter<ObjectT> {
        ContentValues writeObject(ObjectT obj) throws Exception;
    }

    protected <ObjectT> void insertObjects(final String tableName, List<ObjectT> items, ObjectWriter<ObjectT> writer)
            throws Exception {
        // An empty list returns without opening the database; insertOrThrow makes any failing row
        // throw, which rolls back the whole batch.
        if (items.isEmpty()) {
            return;
        }
        performWriteOperation(db -> {
            for (ObjectT item : items) {
                ContentValues cv = writer.writeObject(item);
                db.insertOrThrow(tableName, null, cv);
            }
        });
    }

    public interface ObjectReader<ObjectT> {
        ObjectT readObject(Cursor cursor) throws Exception;
    }

    protected <ObjectT> List<ObjectT> getObjects(String tableName, String whereClause, ObjectReader<ObjectT> reader)
            throws Exception {
        // The query text goes to rawQuery with no bind arguments; rows reach the reader in cursor
        // order, and an empty result yields an empty list.
        return performReadOperation(db -> {
            Cursor c = db.rawQuery(whereClause, null);
            List<ObjectT> items = new ArrayList<>(c.getCount());
            if (c.moveToFirst()) {
                do {
                    ObjectT item = reader.readObject(c);
                    items.add(item);
                }
                while (c.moveToNext());
            }
            c.close();
            return items;
        });
    }

    public interface ObjectPredicate<ObjectT> {
        String getPredicateForObject(ObjectT obj);
    }

    protected <ObjectT> void removeObjects(final String tableName, List<ObjectT> items,
                                           ObjectPredicate<ObjectT> predicate)
            throws Exception {
        if (items.isEmpty()) {
            return;
        }
        // Each item's predicate becomes a where clause with no bind arguments, and all deletes
        // share one transaction.
        performWriteOperation(db -> {
            for (ObjectT item : items) {
                String whereClause = predicate.getPredicateForObject(item);
                db.delete(tableName, whereClause, null);
            }
        });
    }

    protected void removeAllObjects(final String tableName) throws Exception {
        performWriteOperation(db -> {
            // A null where clause deletes every row in the table.
            db.delete(tableName, null, null);
        });
    }

}
