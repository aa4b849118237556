/*
 * Runs a two-step reminder to finish a begun ad. Its state lives in NotificationPrefs as a State
 * ordinal plus the time of its last change. onBegunAdAvailabilityChanged moves between NO_BEGUN_AD
 * and HAS_BEGUN_AD. handleUserSessionFinishing, while an ad is begun, restamps the state and
 * schedules this job about 15 minutes ahead. Each run() moves one step: HAS_BEGUN_AD shows the
 * first reminder and schedules a run 24 hours on, and FIRST_NOTIFICATION_SHOWN shows the second.
 * After that, SECOND_NOTIFICATION_SHOWN stays until availability turns false.
 */
package ng.jiji.app.service.jobs;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.app.config.NotificationPrefs;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.utils.dates.DateUtils;

/**
 * Reminds the user to finish posting a begun ad:
 * the first notification some minutes after the session ends, the second one a day later.
 */
public class FinishPostAdNotificationJob extends BaseOfflineNotificationJob {
    /**
     * Also used as the action of the tap Intent.
     */
    public static final String TAG = "Notification_finish_ad";
    public static final String JOB_NAME = "ng.jiji.app.FINISH_POSTING_AD_ALARM";
    /**
     * Stores State.ordinal(), so reordering the enum changes the meaning of saved values.
     */
    private static final String PREF_STATUS = "post_ad_notification_status";
    /**
     * Epoch millis of the last setState call; run() measures the early-alarm guard from it.
     */
    private static final String PREF_STATUS_MODIFICATION_TIME = "post_ad_notification_status_modtime";
    /**
     * Notification id passed to notify, so the second reminder replaces the first; it also gives
     * the request code 20 * 50 + 20 = 1020.
     */
    private static final int PUSH_NOTIFICATION_SLOT = 20;
    /**
     * Half of this, 7.5 minutes, is the minimum age of HAS_BEGUN_AD before run() shows the first
     * reminder.
     */
    private static final long FIRST_NOTIFICATION_TIMEOUT = TimeUnit.MINUTES.toMillis(15);
    private static final long SECOND_NOTIFICATION_TIMEOUT = TimeUnit.HOURS.toMillis(24);
    /**
     * 100 + 1 = 101, sent as utm_content with tracked events.
     */
    private static final int UTM_CONTENT = BASE_UTM_CONTENT_FOR_OFFLINE_NOTIFICATIONS + 1;

    private enum State {
        NO_BEGUN_AD,
        HAS_BEGUN_AD,
        FIRST_NOTIFICATION_SHOWN,
        SECOND_NOTIFICATION_SHOWN
    }

    public FinishPostAdNotificationJob(Context context) {
        super(context);
    }

    private static void showNotification(@NonNull Context context, @NonNull State state) {
        // FIRST_NOTIFICATION_SHOWN picks the first title; any other state gets the second.
        final String title = state == State.FIRST_NOTIFICATION_SHOWN
                ? "Would you like to get rich?" //TODO translate?
                : "Didn't you change your mind about getting rich?";
        final String message = "Finish posting your ad!"; //TODO translate

        // A tap opens JijiActivity with link, title and text extras.
        final Intent analyticsIntent = new Intent(context, JijiActivity.class);
        analyticsIntent.setAction(TAG);
        analyticsIntent.putExtra("link", "jiji://content/add-free-ad");
        analyticsIntent.putExtra("title", title);
        analyticsIntent.putExtra("text", message);
        analyticsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras with the latest reminder. From Android 12 (S) a mutability flag is required, so
        // FLAG_MUTABLE is added there.
        final PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                PUSH_NOTIFICATION_SLOT * 50 + 20, //constant request code
                analyticsIntent,
                (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) ?
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT :
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // setVisibility(1) is VISIBILITY_PUBLIC.
        final NotificationCompat.Builder builder = NotificationChannels.createNotificationBuilder(context, NotificationChannels.Channel.DEFAULT)
                .setVisibility(1)
                .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH);
        // Sound, vibration and lights only when DateUtils judges it daytime; otherwise the
        // notification posts silently.
        if (DateUtils.isDayTime())
            builder.setDefaults(Notification.DEFAULT_ALL);

        // Each image step has its own try, so a decoding failure drops only that image, not the
        // notification.
        try {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_push);
            if (icon != null)
                builder.setLargeIcon(icon);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.push_finish_ad);
            if (icon != null)
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(message)
                        .bigPicture(icon));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            getNotificationManager(context).notify(PUSH_NOTIFICATION_SLOT, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static @NonNull State getState(@NonNull Context context) {
        try {
            // A missing value reads as NO_BEGUN_AD. An ordinal outside the enum throws and also
            // falls back to NO_BEGUN_AD.
            return State.values()[NotificationPrefs
                    .prefs(context)
                    .getInt(PREF_STATUS, State.NO_BEGUN_AD.ordinal())];
        } catch (Exception ex) {}
        return State.NO_BEGUN_AD;
    }

    private static long getStateModificationTime(@NonNull Context context) {
        // 0 when never set or unreadable, which lets the early-alarm check in run() pass.
        long time = 0;
        try {
            time = NotificationPrefs
                    .prefs(context)
                    .getLong(PREF_STATUS_MODIFICATION_TIME, 0);
        } catch (Exception ex) {}
        return time;
    }

    private static void setState(@NonNull Context context, @NonNull State newState) {
        // apply() writes in the background but updates in-memory values at once, so a getState
        // right after sees the new state.
        NotificationPrefs.prefs(context).edit()
                .putInt(PREF_STATUS, newState.ordinal())
                .putLong(PREF_STATUS_MODIFICATION_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * Schedules the first reminder if the user has a begun ad.
     */
    public static void handleUserSessionFinishing(@NonNull Context context) {
        // Only HAS_BEGUN_AD schedules; a state after a shown reminder doesn't restart the
        // sequence.
        if (getState(context) != State.HAS_BEGUN_AD)
            return;

        // Setting the same state only refreshes the modification time, which run() measures its
        // 7.5-minute minimum from.
        setState(context, State.HAS_BEGUN_AD);

        // First run about 15 minutes from now, with 20 minutes passed as maxRepeatMillis.
        JijiApp.app().scheduler.scheduleJob(
                JOB_NAME,
                Data.EMPTY,
                System.currentTimeMillis() + FIRST_NOTIFICATION_TIMEOUT,
                TimeUnit.MINUTES.toMillis(20));
    }

    @Override
    public void run() {
        final State state = getState(appContext);
        // SECOND_NOTIFICATION_SHOWN matches no case, so runs after the second reminder do nothing.
        switch (state) {
            case NO_BEGUN_AD:
                break;

            case HAS_BEGUN_AD:
                // If the state changed less than 7.5 minutes ago, the run exits untouched. For
                // example, a run at T+5 min after a restamp at T fails T+5 < T+7.5.
                long previousModification = getStateModificationTime(appContext);

                //check that first alarm was not fired too soon after the first session
                if (System.currentTimeMillis() < (previousModification + FIRST_NOTIFICATION_TIMEOUT / 2))
                    return;

                trackEvent("push_notify");
                // The state moves and the follow-up is scheduled before posting, so the sequence
                // advances even if posting fails.
                setState(appContext, State.FIRST_NOTIFICATION_SHOWN);
                // Second run 24 hours later, with 2 hours passed as maxRepeatMillis.
                JijiApp.app().scheduler.scheduleJob(
                        JOB_NAME,
                        Data.EMPTY,
                        System.currentTimeMillis() + SECOND_NOTIFICATION_TIMEOUT,
                        TimeUnit.HOURS.toMillis(2));
                showNotification(appContext, State.FIRST_NOTIFICATION_SHOWN);
                break;

            // No further job is scheduled, which ends the sequence.
            case FIRST_NOTIFICATION_SHOWN:
                trackEvent("push_notify");
                setState(appContext, State.SECOND_NOTIFICATION_SHOWN);
                showNotification(appContext, State.SECOND_NOTIFICATION_SHOWN);
                break;
        }
    }

    /**
     * Updates the state when a begun ad appears or disappears.
     */
    public static void onBegunAdAvailabilityChanged(boolean newState) {
        final JijiApp app = JijiApp.app();
        // The application serves as context, since no context is passed in.
        final State state = getState(app);

        if (newState) { //a begun ad is available
            // Only NO_BEGUN_AD moves to HAS_BEGUN_AD, so reminders restart only after the flag has
            // once gone false.
            if (state == State.NO_BEGUN_AD) {
                setState(app, State.HAS_BEGUN_AD);
            }
        } else { //no begun ad any more
            // Any other state resets to NO_BEGUN_AD; skipping when already there leaves the
            // modification time unchanged.
            if (state != State.NO_BEGUN_AD) {
                setState(app, State.NO_BEGUN_AD);
            }
        }
    }

    /**
     * Tracks an event of this offline notification.
     *
     * @param shown event name, e.g. `push_notify`
     */
    public static void trackEvent(String shown) {
        // Always tagged with utm_content 101.
        UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), shown);
    }
}
