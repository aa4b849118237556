/*
 * Shared base for offline notification jobs. It holds status enums for notifying and downloading,
 * a base utm_content of 100 that subclasses offset (FinishPostAdNotificationJob uses 101), and a
 * NotificationManager lookup.
 */
package ng.jiji.app.service.jobs;

import android.app.NotificationManager;
import android.content.Context;

public abstract class BaseOfflineNotificationJob extends BaseJob {

    public enum NotifyStatus {
        NOTIFIED,
        ERROR,
        NO_NOTIFICATION,
        DISABLED
    }

    public enum DownloadStatus {
        OK,
        NO_INPUT_PARAMS,
        NO_INTERNET_CONNECTION,
        NOT_ENOUGH_RESULTS,
        TOO_OFTEN_TIMEOUT;
    }

    /**
     * Base utm_content value for offline notifications.
     */
    static final int BASE_UTM_CONTENT_FOR_OFFLINE_NOTIFICATIONS = 100;

    BaseOfflineNotificationJob(Context context) {
        super(context);
    }

    /**
     * Fetched from the given context on each call.
     */
    static NotificationManager getNotificationManager(Context appContext) {
        return ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE));
    }

}
