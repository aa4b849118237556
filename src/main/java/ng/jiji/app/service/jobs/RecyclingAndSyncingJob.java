/*
 * A maintenance job. When flushEvents is set, it uploads pending analytics events and impressions
 * on every run. At most once per calendar day it also deletes old cached files and old
 * notifications. The daily check uses a date string in the push schedule preferences.
 * shouldBeExecutedToday updates that date as soon as it checks, so a cleanup that fails is not
 * retried the same day.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.config.PushPrefs;
import ng.jiji.app.config.RemoteNotificationPrefs;
import ng.jiji.app.storage.NotificationCenter;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.images.FileCache;

public class RecyclingAndSyncingJob extends BaseJob {

    public static final String JOB_NAME = "ng.jiji.app.RECYCLING_JOB";
    private static final String PREF_LAST_DAILY_TASKS_DATE = "last_daily_tasks_date";

    /**
     * For agent jobs, cached files are kept seven days longer.
     */
    private final boolean isAgentJob;
    private final boolean flushEvents;

    public RecyclingAndSyncingJob(Context context,
                                  boolean isAgentJob,
                                  boolean flushEvents) {
        super(context);
        this.isAgentJob = isAgentJob;
        this.flushEvents = flushEvents;
    }

    @Override
    public void run() {

        if (flushEvents) {
            JijiApp.app().eventsManager.uploadAllPendingData();
            JijiApp.app().impressionsStorage.sendImpressions(appContext, true);
        }

        if (shouldBeExecutedToday(appContext)) {
            try {
                // cleaning cache files that older than 2 days
                long oldTimeout = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);// files older that 2 days
                if (isAgentJob) {
                    oldTimeout = oldTimeout - TimeUnit.DAYS.toMillis(7); // keep for longer
                }
                long freed = FileCache.deleteOld(appContext, oldTimeout);
                // More than 1,000,000 freed bytes is reported to Crashlytics as a non-fatal
                // exception with the size in kilobytes; 2,048,000 bytes gives "2000Kb".
                if (freed > 1000000L) {
                    FirebaseCrashlytics.getInstance().recordException(
                            new RuntimeException("Cached files removed. Freed space: " + (freed / 1024L) + "Kb")
                    );
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            try {
                // clean notifications
                NotificationCenter.deleteOld();
                // After old notifications are deleted, the remote notification cache state is set
                // to false.
                RemoteNotificationPrefs.setCacheState(false);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    private boolean shouldBeExecutedToday(Context context) {

        SharedPreferences sp = PushPrefs.schedule(context);
        String today = DateUtils.yyyymmdd();
        String processedDate = sp.getString(PREF_LAST_DAILY_TASKS_DATE, "");
        // The date is written before returning true, so a second run on the same day returns
        // false.
        if (!today.equals(processedDate)) {
            sp.edit().putString(PREF_LAST_DAILY_TASKS_DATE, today).apply();
            return true;
        }

        return false;
    }
}
