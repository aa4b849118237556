/*
 * Moves items in and out of a database through four subclass hooks, each run by the inherited
 * operations under the database's lock and followed by closing it. Reads turn a one-based page
 * number into a limit and an offset.
 */
package ng.jiji.db;

import java.util.List;

public abstract class BaseLocalProvider<DatabaseT extends BaseDB, Item> extends BaseDBOperable<DatabaseT> {

    private final int batchSize;

    public BaseLocalProvider(DatabaseT db, int batchSize) {
        super(db);
        this.batchSize = batchSize;
    }

    public void addItems(List<Item> items) throws Exception {
        performWriteOperation(db -> insertItems(db, items));
    }

    public void deleteItems(List<Item> items) throws Exception {
        performWriteOperation(db -> removeItems(db, items));
    }

    public void deleteAllItems() throws Exception {
        performWriteOperation(ng.jiji.db.BaseLocalProvider.this::removeAllItems);
    }

    public List<Item> getItems(int page) throws Exception {
        int limit = this.batchSize;
        // Page 1 with batchSize 20 gives offset 0 and page 3 gives 40, while page 0 would give
        // -20.
        int offset = (page - 1) * limit;
        return performReadOperation(db -> fetchItems(db, limit, offset));
    }

    public List<Item> getItems() throws Exception {
        return getItems(1);
    }

    protected abstract List<Item> fetchItems(DatabaseT db, int limit, int offset) throws Exception;

    protected abstract void insertItems(DatabaseT db, List<Item> items) throws Exception;

    protected abstract void removeItems(DatabaseT db, List<Item> items) throws Exception;

    protected abstract void removeAllItems(DatabaseT db) throws Exception;

}
