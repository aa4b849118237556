/*
 * Base for managers that refresh dictionary tables in a DicsDB: each subclass supplies validity
 * and expiry checks plus an update task, and updateData queues that task. BaseUpdateDBTask.run
 * downloads only when data is expired or invalid, then calls updateDB followed by onSuccess, or
 * onFail when the download, the response or updateDB fails.
 */
package ng.jiji.app.storage.managers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ng.jiji.app.storage.dbs.DicsDB;
import ng.jiji.db.BaseDBOperable;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.parsers.IObjectParser;

public abstract class DicsDBUpdateManager<Item> extends BaseDBOperable<DicsDB> implements IDBUpdateManager {

    DicsDBUpdateManager() {
        super(new DicsDB());
    }

    /**
     * Static, so one thread serves every subclass and all refresh tasks run one at a time in
     * submission order.
     */
    private static final Executor DB_UPDATES_SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public abstract boolean isDataValid();

    @Override
    public abstract boolean isDataExpired();

    public abstract Runnable createUpdateDataTask();

    @Override
    public void updateData() {
        Runnable updateRunnable = createUpdateDataTask();
        if (updateRunnable != null) {
            DB_UPDATES_SERIAL_EXECUTOR.execute(updateRunnable);
        }
    }

    protected abstract class BaseUpdateDBTask implements Runnable, IObjectParser<Item> {

        @Override
        public void run() {
            // Read before downloading so onFail reports whether valid data existed before this
            // attempt, not after a partial write.
            final boolean isDataValid = isDataValid();

            if (isDataExpired() || !isDataValid) {
                try {
                    NetworkResponse<Item> response = download();
                    Item data = response.getResult();
                    if (response.isSuccess()) {
                        updateDB(data);
                        onSuccess(data);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                onFail(!isDataValid);
            }
        }

        protected abstract NetworkResponse<Item> download();

        protected abstract void updateDB(Item data) throws Exception;

        protected abstract void onSuccess(Item data);

        protected abstract void onFail(boolean noValidData);

    }

}
