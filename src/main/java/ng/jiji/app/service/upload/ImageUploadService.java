/*
 * Runs image uploads as a foreground service, driven by intent actions that add, retry, cancel or
 * report upload tasks. Tasks wait in pendingTasks, and startUploadIfNeeded starts at most one
 * PENDING task at a time by submitting its network request to the executor and keeping its Future
 * in runningTasks. An UploadImageHandler for each upload posts UploadProgressEvent on the event
 * bus. onImageUploadProgress merges that event into the matching pending task: on success it moves
 * the task to doneTasks, on a fatal error it drops the task, and it then schedules the next one. A
 * connectivity event resets transient errors so they are retried, and state changes refresh one
 * progress notification in slot SLOT_ID.
 */
package ng.jiji.app.service.upload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;

import com.google.common.collect.Queues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.net.requests.image.IImageUploadInfo;
import ng.jiji.app.net.requests.image.ImageUploadInfo;
import ng.jiji.app.net.requests.image.UploadState;
import ng.jiji.app.receivers.NetworkConnectionWatcher;
import ng.jiji.app.service.BaseService;
import ng.jiji.app.service.events.InternetIsOnEvent;
import ng.jiji.app.service.events.UploadProgressEvent;
import ng.jiji.app.service.events.UploadsStateEvent;
import ng.jiji.networking.tasks.BaseNetworkRequestTask;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.files.FileLimitedImageSource;
import ng.jiji.utils.files.FilePathSource;
import ng.jiji.utils.files.IFileSource;
import ng.jiji.utils.files.ImageFileContentSource;
import ng.jiji.utils.texts.Strings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ImageUploadService extends BaseService {

    /**
     * Notification id shared by every startForeground call and by the cancel in
     * startUploadIfNeeded, so the one progress notification is replaced in place.
     */
    public static final int SLOT_ID = 1634;
    public static final String ACTION_UPLOAD_IMAGES = "UPLOAD_IMAGES";
    public static final String ACTION_RETRY_UPLOAD_IMAGES = "RETRY_UPLOAD";
    public static final String ACTION_NOTIFY_STATES = "NOTIFY_STATES";
    public static final String ACTION_CANCEL_UPLOADS = "CANCEL_UPLOADS";
    /**
     * The page id is matched against each task's upload URL; there is no separate page field on a
     * task.
     */
    public static final String PARAM_PAGE_ID = "page_id";
    /**
     * Each string in this array is a JSON object that is parsed into an ImageUploadInfo.
     */
    public static final String PARAM_IMAGES = "images";
    public static final String PARAM_TASK_IDS = "task_ids";

    /**
     * At most this many PENDING tasks are picked per scheduling pass, and any task already
     * UPLOADING blocks new starts.
     */
    private static final int COUNT_OF_SIMULTANEOUSLY_UPLOADS = 1;

    /**
     * Both queues are synchronized because onStartCommand touches them and so do event bus
     * handlers running on background threads. pendingTasks holds every task that has not yet
     * succeeded or failed fatally.
     */
    private final Queue<ImageUploadInfo> pendingTasks;
    /**
     * Holds successful uploads until notifyUploadStates reports them for their page; reporting
     * them removes them from here.
     */
    private final Queue<ImageUploadInfo> doneTasks;
    /**
     * Maps a task id to the Future of its running request so that cancel actions can interrupt it.
     */
    private final Map<String, Future<?>> runningTasks;
    /**
     * Its looper runs the UploadImageHandler callbacks away from the main thread, so it is started
     * as soon as the service is constructed.
     */
    private final HandlerThread handlerThread;

    private BroadcastReceiver networkConnectionWatcher;

    public ImageUploadService() {
        super();
        pendingTasks = Queues.synchronizedQueue(new LinkedBlockingQueue<ImageUploadInfo>());
        doneTasks = Queues.synchronizedQueue(new LinkedBlockingQueue<ImageUploadInfo>());
        runningTasks = new HashMap<>();

        handlerThread = new HandlerThread("Image Upload Handler Thread");
        handlerThread.start();
    }

    @Override
    protected ExecutorService createExecutorService() {
        // Five threads in total; how many uploads run at once is limited by startUploadIfNeeded,
        // not by the pool size.
        return Executors.newFixedThreadPool(COUNT_OF_SIMULTANEOUSLY_UPLOADS + 4);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // The receiver is registered only once. A failure here is only logged, so the service
            // still starts.
            if (networkConnectionWatcher == null) {
                networkConnectionWatcher = new NetworkConnectionWatcher();
                registerReceiver(
                        networkConnectionWatcher,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                );
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            if (networkConnectionWatcher != null) {
                unregisterReceiver(networkConnectionWatcher);
                networkConnectionWatcher = null;
            }
        } catch (Exception e) { e.printStackTrace(); }
        super.onDestroy();
    }

    @SuppressWarnings({"ConstantConditions", "ComparatorCombinators"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY service restarted by the system receives a null intent, which is passed
        // to the base class.
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        switch (intent.getAction()) {
            case ACTION_UPLOAD_IMAGES: {
                String pageId = intent.getStringExtra(PARAM_PAGE_ID);
                String[] images = intent.getStringArrayExtra(PARAM_IMAGES);
                // An empty or missing array leaves both queues untouched and does not start any
                // upload.
                if (images != null && images.length > 0) {
                    // Collects the tasks already known for this page, keyed by task id: done tasks
                    // that did not succeed, then pending tasks, which overwrite any done task with
                    // the same id.
                    Map<String, ImageUploadInfo> map = new HashMap<>();
                    for (ImageUploadInfo info : doneTasks) {
                        if (
                                (pageId == null || Strings.compare(pageId, info.getUploadUrl()))
                                && info.getState() != UploadState.UPLOAD_SUCCESS
                        ) {
                            map.put(info.getTaskId(), info);
                        }
                    }
                    for (ImageUploadInfo info : pendingTasks) {
                        if (pageId == null || Strings.compare(pageId, info.getUploadUrl())) {
                            map.put(info.getTaskId(), info);
                        }
                    }
                    for (String image: images) {
                        try {
                            ImageUploadInfo info = new ImageUploadInfo(new JSONObject(image));
                            // An incoming image whose task id is already known does not create a
                            // second task. For example, resending a task that is UPLOADING leaves
                            // it alone, while resending one in UPLOAD_ERROR copies the incoming
                            // state into the saved task.
                            IImageUploadInfo savedInfo = map.get(info.getTaskId());
                            if (savedInfo != null) {
                                switch (savedInfo.getState()) {
                                    case UPLOADING:
                                    case UPLOADED_WAITING_RESPONSE:
                                        break;
                                    default:
                                        savedInfo.updateState(info);
                                        break;
                                }
                            } else {
                                // Putting the new task in the map also collapses duplicate task
                                // ids within the same images array.
                                map.put(info.getTaskId(), info);
                                pendingTasks.add(info);
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    startUploadIfNeeded();
                }
                // START_STICKY asks the system to restart the service if it is killed.
                return START_STICKY;
            }
            case ACTION_RETRY_UPLOAD_IMAGES: {
                String[] images = intent.getStringArrayExtra(PARAM_IMAGES);
                if (images != null && images.length > 0) {
                    for (String image: images) {
                        try {
                            ImageUploadInfo failed = new ImageUploadInfo(new JSONObject(image));
                            // Clears the failed state carried in the JSON so that the scheduler
                            // treats the task as new work.
                            failed.resetState();
                            // Old copies of the task are removed from both queues first, so the
                            // retried task appears once, at the tail of pendingTasks.
                            Lists.removeIf(pendingTasks, info ->
                                    Strings.compare(failed.getTaskId(), info.getTaskId())
                            );
                            Lists.removeIf(doneTasks, info ->
                                    Strings.compare(failed.getTaskId(), info.getTaskId())
                            );
                            pendingTasks.add(failed);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    startUploadIfNeeded();
                }
                return START_STICKY;
            }
            case ACTION_CANCEL_UPLOADS: {
                String pageId = intent.getStringExtra(PARAM_PAGE_ID);
                String[] taskIds = intent.hasExtra(PARAM_TASK_IDS)
                        ? intent.getStringArrayExtra(PARAM_TASK_IDS)
                        : null;
                // There are three cancel modes: explicit task ids, every task of one page, or,
                // when neither is given, everything.
                if (taskIds != null && taskIds.length > 0) {
                    // A set gives constant-time lookups inside the two removeIf passes.
                    Set<String> skipTaskIds = new HashSet<>(Arrays.asList(taskIds));
                    for (String taskId : taskIds) {
                        stopUpload(taskId);
                    }
                    Lists.removeIf(pendingTasks, (task) -> skipTaskIds.contains(task.getTaskId()));
                    Lists.removeIf(doneTasks, (task) -> skipTaskIds.contains(task.getTaskId()));
                } else if (pageId != null) {
                    // stopUpload runs only for tasks matching the page, so running uploads of
                    // other pages keep going.
                    Lists.removeIf(pendingTasks, (task) -> {
                        boolean matches = Strings.compare(pageId, task.getUploadUrl());
                        if (matches) {
                            stopUpload(task.getTaskId());
                        }
                        return matches;
                    });
                    Lists.removeIf(doneTasks, (task) -> {
                        boolean matches = Strings.compare(pageId, task.getUploadUrl());
                        if (matches) {
                            stopUpload(task.getTaskId());
                        }
                        return matches;
                    });
                } else {
                    // Cancelling everything empties both queues and cancels every running Future
                    // with interruption.
                    pendingTasks.clear();
                    doneTasks.clear();
                    for (String taskId : runningTasks.keySet()) {
                        try {
                            Future<?> task = runningTasks.remove(taskId);
                            if (task != null) {
                                task.cancel(true);
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                // After a cancel, the scheduler either starts the next pending task or, if nothing
                // is left to do, leaves foreground.
                startUploadIfNeeded();
                return START_STICKY;
            }
            case ACTION_NOTIFY_STATES: {
                String pageId = intent.getStringExtra(PARAM_PAGE_ID);
                // Reporting states also restarts the upload loop, so a page that asks for states
                // also resumes any idle uploads.
                notifyUploadStates(pageId);
                startUploadIfNeeded();
                return START_STICKY;
            }
            default:
                return super.onStartCommand(intent, flags, startId);
        }
    }

    /**
     * Sends a snapshot of the states to subscribers. Each task is copied through a JSON round
     * trip, so listeners never hold the queued objects. Matching done tasks are removed once
     * reported, so each success is delivered once, while pending tasks stay queued. Tasks with
     * UPLOAD_FATAL_ERROR are left out, and a null pageId matches every task.
     */
    private void notifyUploadStates(String pageId) {
        List<ImageUploadInfo> list = new ArrayList<>();
        for (Iterator<ImageUploadInfo> i = doneTasks.iterator(); i.hasNext();) {
            ImageUploadInfo info = i.next();
            if (
                    info.getState() != UploadState.UPLOAD_FATAL_ERROR
                    && (pageId == null || pageId.equals(info.getUploadUrl()))
            ) {
                list.add(new ImageUploadInfo(info.asJSON()));
                i.remove();
            }
        }
        for (ImageUploadInfo info : pendingTasks) {
            if (
                    info.getState() != UploadState.UPLOAD_FATAL_ERROR
                    && (pageId == null || pageId.equals(info.getUploadUrl()))
            ) {
                list.add(new ImageUploadInfo(info.asJSON()));
            }
        }
        // The event carries the same pageId, which may be null when all pages were requested.
        EventBus.getDefault().post(new UploadsStateEvent(pageId, list));
    }

    /**
     * Removes the Future and cancels it with interruption; an unknown task id does nothing.
     */
    private void stopUpload(String taskId) {
        try {
            Future<?> task = runningTasks.remove(taskId);
            if (task != null) {
                task.cancel(true);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Synchronized because it runs both from onStartCommand and from bus handlers on background
     * threads. If any task is UPLOADING, it returns at once. Otherwise it starts the first PENDING
     * task. For example, the queue [UPLOAD_ERROR, PENDING, PENDING] starts the first PENDING task,
     * while a queue holding only UPLOAD_FATAL_ERROR tasks, or an empty queue, lets the service
     * leave foreground.
     */
    private synchronized void startUploadIfNeeded() {
        List<ImageUploadInfo> toUploadList = new ArrayList<>();
        boolean canStopService = true;
        for (ImageUploadInfo info : pendingTasks) {
            switch (info.getState()) {
                case UPLOADED_WAITING_RESPONSE:
                case UPLOAD_ERROR:
                    canStopService = false;
                    break;
                case UPLOADING:
                    // The notification is left as it is; during the upload, onImageUploadProgress
                    // refreshes it.
                    return;
                case PENDING:
                    if (toUploadList.size() < COUNT_OF_SIMULTANEOUSLY_UPLOADS) {
                        toUploadList.add(info);
                    }
                    canStopService = false;
                    break;
                case UPLOAD_SUCCESS:
                case UPLOAD_FATAL_ERROR:
                default:
                    // skip
            }
        }
        if (!toUploadList.isEmpty()) {
            for (ImageUploadInfo toUpload : toUploadList) {
                // The task is marked UPLOADING before it is submitted, so a later pass sees it and
                // returns instead of starting a second upload. A progress of 5 out of 100 shows
                // some movement straight away.
                toUpload.setState(UploadState.UPLOADING);
                toUpload.setProgress(5, 100);

                IFileSource fileSource = createFileSourceForImage(toUpload);
                // The handler sends its callbacks through handlerThread's looper, and they come
                // back to this service as UploadProgressEvent.
                UploadImageHandler uploadHandler = new UploadImageHandler(
                        handlerThread.getLooper(),
                        toUpload
                );

                BaseNetworkRequestTask<JSONObject> uploadRequest =
                        JijiApp.app().api.uploadImage(
                                toUpload.getUploadUrl(),
                                toUpload.getImageParamName(),
                                toUpload.getCategoryId(),
                                fileSource,
                                uploadHandler);
                Future<?> task = executorService.submit(uploadRequest);
                // The Future is recorded so that stopUpload and the cancel-all branch can
                // interrupt this upload.
                runningTasks.put(toUpload.getTaskId(), task);
            }
            startForeground(SLOT_ID, createStateNotification());
        } else if (canStopService) {
            try {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                        .cancel(SLOT_ID);
            } catch (Exception e) { e.printStackTrace(); }
            stopForeground(true);
        } else {
            // Tasks that are waiting for a response or stuck in UPLOAD_ERROR keep the service in
            // foreground and the status notification up to date.
            startForeground(SLOT_ID, createStateNotification());
        }
    }

    private IFileSource createFileSourceForImage(ImageUploadInfo toUpload) {
        final IFileSource fileSource;
        String imageSource = toUpload.getImageUrl();
        if (imageSource.startsWith("content://")) {
            fileSource = new ImageFileContentSource(
                    getApplicationContext(),
                    Uri.parse(toUpload.getImageUrl())
            );
        } else {
            if (imageSource.startsWith("file://")) {
                imageSource = imageSource.substring(7);
            }
            fileSource = new FilePathSource(imageSource);
        }
        if (toUpload.getMaxDimension() > 0) {
            return new FileLimitedImageSource(fileSource, toUpload.getMaxDimension());
        } else {
            return fileSource;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInternetIsOn(InternetIsOnEvent ev) {
        boolean notify = false;
        for (ImageUploadInfo info : pendingTasks) {
            if (info.getState() == UploadState.UPLOAD_ERROR) {
                info.resetState();
                notify = true;
            }
        }
        if (notify) {
            notifyUploadStates(null);
            startUploadIfNeeded();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onImageUploadProgress(UploadProgressEvent ev) {
        IImageUploadInfo uploadInfo = ev.getInfo();
        for (Iterator<ImageUploadInfo> iterator = pendingTasks.iterator(); iterator.hasNext(); ) {
            ImageUploadInfo task = iterator.next();
            if (Strings.compare(task.getTaskId(), uploadInfo.getTaskId())) {
                task.updateState(uploadInfo);
                switch (uploadInfo.getState()) {
                    // Waiting for the server reply or a transient error keeps the task in
                    // pendingTasks. Its Future is still dropped below, so the next PENDING task
                    // can start meanwhile.
                    case UPLOADED_WAITING_RESPONSE:
                    case UPLOAD_ERROR:
                        // waiting
                        break;
                    case UPLOAD_SUCCESS:
                        // Any earlier done copy with the same task id is removed first, so
                        // doneTasks holds one entry per task.
                        Lists.removeIf(
                                doneTasks,
                                done -> Strings.compare(task.getTaskId(), done.getTaskId())
                        );
                        doneTasks.add(task);
                        // falls through
                    case UPLOAD_FATAL_ERROR:
                        // remove from active tasks
                        iterator.remove();
                        break;
                    // A plain progress update only refreshes the notification; it returns before
                    // rescheduling.
                    case UPLOADING:
                    default:
                        startForeground(SLOT_ID, createStateNotification());
                        return;
                }
                runningTasks.remove(uploadInfo.getTaskId());
                startUploadIfNeeded();
                return;
            }
        }
        // No matching task, for example after a cancel, so only the notification is refreshed.
        startForeground(SLOT_ID, createStateNotification());
    }

    /**
     * Builds the progress notification from both queues. The bar's maximum is total*100, and its
     * position is completed*100 plus the percentage of the uploading task. For example, 1 done
     * task plus pending tasks [UPLOADING at 40%, PENDING, UPLOAD_ERROR] gives total 4, waiting 2,
     * completed 2 (the done task and the error), so the bar shows 240 of 400 with the text "2 more
     * image(s) left".
     */
    private Notification createStateNotification() {
        int countOfErrors = 0;
        int countOfFatals = 0;
        int countOfWaiting = 0;
        int progress = 0;
        for (ImageUploadInfo info : pendingTasks) {
            switch (info.getState()) {
                case UPLOAD_ERROR:
                    countOfErrors ++;
                    break;
                case UPLOAD_FATAL_ERROR:
                    countOfFatals ++;
                    break;
                case PENDING:
                case UPLOADED_WAITING_RESPONSE:
                    countOfWaiting ++;
                    break;
                case UPLOADING:
                    // Computes the percentage from bytes; if several tasks were uploading, the
                    // last one in the queue would decide it.
                    progress = info.getUploadedSize() * 100 / info.getTotalSize();
                    countOfWaiting ++;
                    break;
            }
        }
        if (progress == -1) {
            if (countOfWaiting > 0) {
                progress = 0;
            } else {
                progress = 99;
            }
        }
        // Fatal failures are left out of the total, so they do not hold the bar below full.
        int total = doneTasks.size() + pendingTasks.size() - countOfFatals;
        int completed = total - countOfWaiting;
        return NotificationChannels.createNotificationBuilder(
                getApplicationContext(),
                NotificationChannels.Channel.PROGRESS
        )
            .setOngoing(true)
            .setAutoCancel(true)
            .setProgress(total * 100, completed * 100 + progress, false)
            .setContentTitle("Uploading advert images...")
            .setContentText(
                    countOfWaiting == 0
                            ? (
                                    countOfErrors > 0
                                            ? (
                                            countOfErrors + " image(s) has failed to upload"
                                    )
                                            : "All images have been uploaded"
                            )
                            : (
                                    (countOfWaiting) + " more image(s) left"
                            )
            )
            .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
            .setContentIntent(
                    PendingIntent.getActivity(
                            this,
                            0,
                            new Intent(this, JijiActivity.class),
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                    ? PendingIntent.FLAG_IMMUTABLE
                                    : 0
                    )
            )
            .setDefaults(0)
            .build();
    }

}
