/*
 * Job that, when run, shows a push notification built from stored string extras through
 * PushManager.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.app.managers.PushManager;

import timber.log.Timber;

public class DelayedNotificationJob extends BaseJob {

    public static final String JOB_NAME = "ng.jiji.app.DELAYED_NOTIFICATION";

    private final Map<String, String> params;

    public DelayedNotificationJob(Context context, Map<String, String> data) {
        super(context);
        this.params = data;
    }

    @Override
    public void run() {
        Timber.e(">> Notification has been triggered after delay");
        // Passes a new HashMap copy, so PushManager gets a map of its own whatever map type was
        // given.
        PushManager.instance.showNotificationForExtras(new HashMap<>(params));
    }
}
