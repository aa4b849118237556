/*
 * Keeps listing impressions in an in-memory cache, uploads them through a subclass-supplied task
 * and mirrors them to the impressions database. A single-thread executor orders the background
 * work, and the constructor queues loading of stored impressions first, so everything queued later
 * runs after it. addImpression merges items into the cache on that executor. sendImpressions marks
 * updated entries as sending and queues the upload, whose callback either drops the sent entries
 * or returns them to the updated state. With withUpdateDB set, the callback then calls updateDB,
 * which moves modified entries out of the cache into a replace task, or queues a clear task when
 * there are none.
 */
package ng.jiji.analytics.impressions;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ng.jiji.analytics.events.db.ImpressionsDB;
import ng.jiji.analytics.impressions.tasks.ClearDBImpressionsTask;
import ng.jiji.analytics.impressions.tasks.ReplaceDBImpressionsTask;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public abstract class BaseImpressionsStorage implements IImpressionsStorage {

    /**
     * One worker thread, so queued tasks run one at a time in submission order; the cache reads in
     * sendToServer and updateDB run on the caller's thread instead.
     */
    private final Executor serialExecutor;
    private final ImpressionsMemoryCache memoryCache;

    protected BaseImpressionsStorage(Context appContext) {
        serialExecutor = Executors.newSingleThreadExecutor();
        memoryCache = new ImpressionsMemoryCache();

        // load initial values in background
        serialExecutor.execute(() -> {
            // The connection is opened and closed inside this task; a failure while closing is
            // printed and ignored.
            ImpressionsDB impressionsDB = new ImpressionsDB(appContext);
            try {
                memoryCache.setInitialData(impressionsDB.getAllImpressions());
            } finally {
                try { impressionsDB.close(); }
                catch (Exception e) { e.printStackTrace(); }
            }
        });
    }

    @Override
    public void addImpression(IImpressionItem impressionItem, IListingParams listingParams) {
        // Without listing params there is no cache key, so the impression is logged and dropped.
        if (listingParams == null) {
            Log.e("impressions", "no listing params for impression" + impressionItem);
            return;
        }
        serialExecutor.execute(() -> {
            // get and put each lock the cache, and this check-then-put pair holds together because
            // all such pairs run on the single worker thread.
            ListingImpressionsData existingData = memoryCache.get(listingParams);
            if (existingData == null) {
                // no data for the given page => just add it
                existingData = new ListingImpressionsData(listingParams);
                memoryCache.put(existingData);
            }
            existingData.addImpression(impressionItem);
        });
    }

    @Override
    public void sendImpressions(Context appContext, boolean withUpdateDB) {
        if (withUpdateDB) {
            // The callback refreshes the database once the upload finishes, whatever its status.
            sendToServer(new UpdateDBOnFinish(appContext, this));
        } else {
            sendToServer(null);
        }
    }

    @Override
    public void updateDB(Context appContext, OnFinish onFinish) {
        // Updated and sending entries are removed from the cache here and handed to the task; an
        // empty result means nothing needs saving, so the clear task is queued instead.
        Collection<ListingImpressionsData> modifiedData = memoryCache.extractModifiedImpressions();
        if (modifiedData == null || modifiedData.isEmpty()) {
            serialExecutor.execute(new ClearDBImpressionsTask(appContext, onFinish));
        } else {
            serialExecutor.execute(new ReplaceDBImpressionsTask(appContext, modifiedData, onFinish));
        }
    }

    /**
     * Synchronized on the storage, so concurrent calls prepare their batches one after another.
     */
    private synchronized void sendToServer(OnFinish onFinish) {
        Collection<ListingImpressionsData> impressionsToSend = memoryCache.prepareImpressionsToSend();
        // Nothing in UPDATED state: clearSentData still drops entries left in SENDING_TO_SERVER,
        // and the callback gets S_OK with no response.
        if (impressionsToSend == null || impressionsToSend.isEmpty()) {
            memoryCache.clearSentData();
            if (onFinish != null) {
                onFinish.onFinish(null, Status.S_OK);
            }
        } else {
            // The callback acts on the whole cache: on S_OK every entry still marked sending is
            // removed, otherwise each goes back to UPDATED for a later send.
            serialExecutor.execute(createUploadTask(impressionsToSend, (json, status) -> {
                if (status == Status.S_OK) {
                    memoryCache.clearSentData();
                } else {
                    memoryCache.setDataNotSent();
                }
                if (onFinish != null) {
                    onFinish.onFinish(json, status);
                }
            }));
        }
    }

    /**
     * The runnable runs on the worker thread; the entries in data stay in SENDING_TO_SERVER until
     * finish is called.
     */
    protected abstract Runnable createUploadTask(Collection<ListingImpressionsData> data, OnFinish finish);

    /**
     * Weak references keep a pending callback from holding the storage or context alive; if either
     * is gone, the database update is skipped.
     */
    private static class UpdateDBOnFinish implements OnFinish {

        private final WeakReference<Context> appContextRef;
        private final WeakReference<IImpressionsStorage> storageRef;

        UpdateDBOnFinish(Context appContext, IImpressionsStorage storage) {
            appContextRef = new WeakReference<>(appContext);
            storageRef = new WeakReference<>(storage);
        }

        @Override
        public void onFinish(JSONObject response, Status status) {
            IImpressionsStorage storage = storageRef.get();
            Context appContext = appContextRef.get();
            if (storage != null && appContext != null) {
                // Passing null means nothing is notified when the database task ends.
                storage.updateDB(appContext, null);
            }
        }
    }
}
