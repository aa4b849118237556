package ng.jiji.analytics.events;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ng.jiji.analytics.events.providers.EventsProvider;
import ng.jiji.analytics.events.uploaders.IEventsUploader;
import ng.jiji.networking.tasks.UploadDataTask;
import ng.jiji.utils.interfaces.OnComplete;
import ng.jiji.utils.threads.Threads;

import timber.log.Timber;

/**
 * This manager batches events being tracked and uploads them to server using provided uploader.
 *
 * @param <Event> tracked event type
 */
@SuppressWarnings("unused")
public class EventsManager<Event> {
    private static final String TAG = "analytics";
    private static final ScheduledExecutorService defaultScheduledExecutor
            = Executors.newScheduledThreadPool(5);

    protected final EventsProvider<Event> provider;
    protected final IEventsUploader<Event> uploader;
    private final ScheduledExecutorService scheduledExecutor;
    private ScheduledFuture<?> scheduled = null;
    protected final int uploadTimeInterval;

    public EventsManager(
            EventsProvider<Event> provider,
            IEventsUploader<Event> uploader,
            ScheduledExecutorService scheduledExecutor,
            int uploadTimeInterval
    ) {
        this.provider = provider;
        this.uploader = uploader;
        this.scheduledExecutor = scheduledExecutor;
        this.uploadTimeInterval = uploadTimeInterval;
    }

    public EventsManager(
            EventsProvider<Event> provider,
            IEventsUploader<Event> uploader
    ) {
        // Default upload period of 90 seconds on a shared pool of five threads.
        this(provider, uploader, defaultScheduledExecutor, 90); // 90 seconds
    }

    protected String getLoggingID() {
        return uploader.getClass().getSimpleName();
    }

    private Runnable getUploadTask() {
        return () -> uploadEventsBatch(null);
    }

    /**
     * Schedules periodic upload task
     */
    private void scheduleUploadTask() {
        // Only one periodic task per manager; repeated prepare calls are ignored.
        if (scheduled != null)
            return;
        // The first run comes after a quarter of the interval, e.g. 22 seconds for 90 because of
        // integer division.
        scheduled = scheduledExecutor.scheduleAtFixedRate(
                getUploadTask(),
                uploadTimeInterval / 4,
                uploadTimeInterval,
                TimeUnit.SECONDS
        );
    }

    /**
     * Cancels periodic upload task
     */
    private void unscheduleUploadTask() {
        if (scheduled == null)
            return;
        // A running upload is allowed to finish.
        scheduled.cancel(false);
        scheduled = null;
    }

    /**
     * Prepares the manager to work.
     */
    public void prepare() {
        scheduleUploadTask();
    }

    /**
     * Is to be called when the manager is no longer needed (this uploads all that is left).
     */
    public void complete() {
        unscheduleUploadTask();
        // Flushes only one batch, not necessarily all stored events.
        uploadAllPendingData();
    }

    /**
     * Uploads a batch of events to the server
     */
    private void uploadEventsBatch(OnComplete completion) {
        try {
            // Reading the events here and deleting them only after success keeps failed batches
            // for a later retry.
            List<Event> items = provider.getItems();
            if (items.isEmpty()) {
                if (completion != null)
                    completion.onSuccess();
                return;
            }

            final String logID = getLoggingID();
            Timber.v("Uploading events batch on %s", logID);
            OnComplete callback = new OnComplete() {
                @Override
                public void onSuccess() {
                    try {
                        // Deletes exactly the items uploaded, so events added during the upload
                        // stay stored.
                        provider.deleteItems(items);
                        Timber.v("Successfully completed events batch upload on %s", logID);
                        if (completion != null)
                            completion.onSuccess();
                    } catch (Exception ex) {
                        Timber.v("Uploaded events batch, but failed to remove from database on %s", logID);
                        ex.printStackTrace();
                        if (completion != null)
                            completion.onFailure(ex);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Timber.v("Failed events batch upload on %s", logID);
                    throwable.printStackTrace();
                    // events rejected by the server scheme are dropped
                    if (throwable instanceof UploadDataTask.WrongSchemeException) {
                        try {
                            // A scheme rejection will never succeed, so those items are dropped
                            // instead of retried forever.
                            provider.deleteItems(items);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    if (completion != null)
                        completion.onFailure(throwable);
                }
            };
            uploader.uploadEvents(items, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (completion != null)
                completion.onFailure(e);
        }
    }

    /**
     * Is to be called when new events have been tracked and should be uploaded eventually.
     *
     * @param events new tracked events
     */
    public void logEvents(List<Event> events) {
        try {
            // Storage failures are logged and the events are lost.
            provider.addItems(events);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Is to be called when new single event has been tracked and should be uploaded eventually.
     *
     * @param event new tracked event
     */
    public void logEvent(Event event) {
        logEvents(Collections.singletonList(event));
    }

    /**
     * Causes remaining events to be uploaded.
     */
    public void uploadAllPendingData() {
        // Hands the work to a background thread when called on the main thread, so it does not
        // block the UI.
        if (Threads.isMainThread()) {
            AsyncTask.execute(getUploadTask());
        } else {
            uploadEventsBatch(null);
        }
    }

    public void clearEvents() {
        try {
            provider.deleteAllItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
