/*
 * Runs callbacks against one BaseDB while holding a lock object shared by every instance whose
 * database has the same name, so operations on that database from different operables do not
 * overlap. After each callback the database is closed in finally, whether the callback returns or
 * throws.
 */
package ng.jiji.db;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDBOperable<DatabaseT extends BaseDB> {

    public interface WritableOperation<Database extends BaseDB> {
        void performOperation(Database db) throws Exception;
    }

    public interface ReadableOperation<Database extends BaseDB, Data> {
        Data performOperation(Database db) throws Exception;
    }

    /**
     * Lock objects keyed by database name; entries are added on first use and never removed.
     */
    private static final Map<String, Object> locks = new HashMap<>();
    private final DatabaseT database;

    public BaseDBOperable(DatabaseT database) {
        this.database = database;
    }

    /**
     * This synchronizes on the shared static map, so all instances reach it one at a time.
     */
    private synchronized Object getLock(DatabaseT db) {
        // Creating the lock inside the map's monitor means two threads asking for a new name still
        // get one shared object.
        synchronized (locks) {
            Object lock = locks.get(db.getDatabaseName());
            if (lock == null) {
                lock = new Object();
                locks.put(db.getDatabaseName(), lock);
            }
            return lock;
        }
    }

    private DatabaseT getDB() {
        return database;
    }

    public void performWriteOperation(WritableOperation<DatabaseT> op) throws Exception {
        DatabaseT db = getDB();
        synchronized (getLock(db)) {
            try {
                op.performOperation(db);
            }
            finally {
                db.close();
            }
        }
    }

    public <Data> Data performReadOperation(ReadableOperation<DatabaseT, Data> op) throws Exception {
        DatabaseT db = getDB();
        synchronized (getLock(db)) {
            try {
                return op.performOperation(db);
            }
            catch (Exception ex) {
                throw ex;
            }
            finally {
                db.close();
            }
        }
    }

}
