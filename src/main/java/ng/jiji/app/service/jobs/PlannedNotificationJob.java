/*
 * A job that, when run, asks BackendNotificationPlanningJob for a notification of its push type.
 * If one comes back, it passes the notification's fields as a map to the push manager for display.
 * scheduleNotification queues the job under a name that is unique for each push type.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import androidx.work.Data;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.managers.PushManager;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class PlannedNotificationJob extends BaseJob {

    public static final String JOB_NAME = "ng.jiji.app.SCHEDULED_NOTIFICATION";

    public static final class Extras {
        public static final String PUSH_TYPE = "push_type";
    }

    private int pushType;

    public PlannedNotificationJob(Context context, int pushType) {
        super(context);
        this.pushType = pushType;
    }

    @Override
    public void run() {
        JSONObject notification =
                BackendNotificationPlanningJob.getNotificationOfTypeOncePerDay(appContext, pushType);
        // A null result means nothing is due for this type, so the run ends without showing
        // anything.
        if (notification == null) {
            return;
        }

        PushManager.instance.showNotificationForExtras(
                new HashMap<>(JSON.jsonToMap(notification))
        );
    }

    /**
     * Adding pushType to JOB_NAME gives each type its own job, so scheduling type 3 leaves a
     * pending type 5 alone. The last argument is 60 minutes in milliseconds, 3600000.
     */
    static void scheduleNotification(int pushType, long when) {
        Data data = new Data.Builder()
                .putInt(Extras.PUSH_TYPE, pushType)
                .build();

        JijiApp.app().scheduler.scheduleJob(
                JOB_NAME + pushType,
                data,
                when,
                TimeUnit.MINUTES.toMillis(60)
        );
    }
}
