/*
 * Downloads a daily schedule of offline notifications from the API and turns it into planned
 * notifications. run() checks two yyyymmdd stamps in PushPrefs.schedule. If the last download
 * isn't from today, it fetches the schedule, a JSON array of items with push_type and a UNIX cron,
 * and stores it. If nothing was planned today and the local hour is 8 or later, it takes each
 * cron's next UTC execution, adds up to an hour of random delay, stores the item as push_<type>
 * and calls PlannedNotificationJob. getNotificationOfTypeOncePerDay takes a stored item back out,
 * at most once per type per day.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.config.PushPrefs;
import ng.jiji.crontools.model.CronType;
import ng.jiji.crontools.model.definition.CronDefinition;
import ng.jiji.crontools.model.definition.CronDefinitionBuilder;
import ng.jiji.crontools.model.time.ExecutionTime;
import ng.jiji.crontools.parser.CronParser;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Downloads the schedule of offline notifications from back end once a day
 * and plans the notifications, at most once a day and not before 8 am.
 */
public class BackendNotificationPlanningJob extends BaseJob {

    /**
     * Key added, with value 1, to payloads taken from the stored schedule.
     */
    public static final String PARAM_OFFLINE_NOTIFICATION = "offline_notification";
    /**
     * Holds the yyyymmdd date of the last successful download.
     */
    private static final String PREF_LAST_SCHEDULE_DOWNLOAD = "last_schedule_download_time";
    /**
     * Raw JSON array text of the downloaded schedule.
     */
    private static final String PREF_SCHEDULE = "schedule";
    /**
     * yyyymmdd date on which scheduleTasks last ran; removing it forces planning again.
     */
    private static final String PREF_LAST_TASKS_SCHEDULE_DATE = "last_tasks_schedule_time";

    public BackendNotificationPlanningJob(Context context) {
        super(context);
    }

    /**
     * True when either step of run() has work, so a caller can skip the job otherwise.
     */
    public static boolean shouldExecuteNow(Context context) {
        return shouldDownloadNewSchedule(context) || shouldScheduleTasksNow(context);
    }

    @Override
    public void run() {
        // Both steps share one fresh instance, and the download runs first. apply() updates the
        // in-memory prefs at once, so planning in the same run reads the new schedule.
        BackendNotificationPlanningJob plannerJob = null;
        if (shouldDownloadNewSchedule(appContext)) {
            plannerJob = new BackendNotificationPlanningJob(appContext);
            plannerJob.downloadNotificationsSchedule();
        }

        if (shouldScheduleTasksNow(appContext)) {
            if (plannerJob == null) {
                plannerJob = new BackendNotificationPlanningJob(appContext);
            }
            plannerJob.scheduleTasks();
        }
    }

    private static boolean shouldDownloadNewSchedule(Context context) {
        String lastDownloadTime =
                PushPrefs.schedule(context).getString(PREF_LAST_SCHEDULE_DOWNLOAD, "");
        // Any stored value other than today's yyyymmdd string, including none, triggers a
        // download.
        return lastDownloadTime.isEmpty() || !lastDownloadTime.equals(DateUtils.yyyymmdd(System.currentTimeMillis()));
    }

    /**
     * Without the date, shouldScheduleTasksNow turns true again from 8 am, so the next run plans
     * again even if it already did today.
     */
    public static void resetDailyScheduledTasks(Context context) {
        PushPrefs.schedule(context).edit()
                .remove(PREF_LAST_TASKS_SCHEDULE_DATE)
                .apply();
    }

    private static boolean shouldScheduleTasksNow(Context context) {
        // not at night
        int hour = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 7 of the device's local time never plan; from 8 the date check decides.
        if (hour < 8)
            return false;

        String today = DateUtils.yyyymmdd(System.currentTimeMillis());
        String date = PushPrefs.schedule(context).getString(PREF_LAST_TASKS_SCHEDULE_DATE, "");
        return date.isEmpty() || !date.equals(today);
    }


    /**
     * Takes the stored notification of the given push type, at most once a day.
     * @param pushType push type of the notification
     * @return the notification marked as offline, or null
     */
    static JSONObject getNotificationOfTypeOncePerDay(Context context, int pushType) {
        try {
            SharedPreferences schedule = PushPrefs.schedule(context);
            // A notify_<type> equal to today means this type was already handed out today, so null
            // is returned and the stored item is left in place.
            String today = DateUtils.yyyymmdd(System.currentTimeMillis());

            //if notification for today already shown
            if (schedule.getString("notify_" + pushType, "").equals(today))
                return null;

            String messageKey = "push_" + pushType;
            // No push_<type> entry means nothing is planned for this type.
            if (!schedule.contains(messageKey))
                return null;

            // The entry is removed and today recorded before parsing. An empty or unparsable
            // payload still counts as today's use and yields null.
            String payload = schedule.getString(messageKey, "");

            //save date and remove given item
            schedule.edit()
                    .remove(messageKey)
                    .putString("notify_" + pushType, today)
                    .apply();

            // Marks the parsed payload with offline_notification=1.
            if (!payload.isEmpty())
                return new JSONObject(payload)
                        .put(PARAM_OFFLINE_NOTIFICATION, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Downloads the schedule of offline notifications for the device timezone
     * and stores it in preferences.
     */
    private void downloadNotificationsSchedule() {
        // Stays empty if the time zone can't be read, so the request goes without a timezone
        // parameter.
        String timezone = "";

        try {
            TimeZone tz = TimeZone.getDefault();
            // Raw UTC offset in minutes, without DST: UTC+1 gives 3600000 / 60000, so
            // ?timezone=60.
            timezone = "?timezone=" + (tz.getRawOffset() / (60 * 1000));
        } catch (Exception ignored) { }

        try {
            JijiApp application = JijiApp.app();

            JSONResponse response = application.api.getPushSchedule(timezone);
            if (response == null) {
                return;
            }

            //RESPONSE STATE
            String status = response.data.optString("status", "");
            // Only status ok goes on; null data throws and lands in the catch below.
            if (!status.equals("ok")) {
                return;
            }

            //RESULT
            JSONArray schedule = response.data.optJSONArray("result");
            if (schedule == null) {
                return;
            }

            //OK, DATA IS PRESENT
            SharedPreferences.Editor prefsEditor = PushPrefs.schedule(appContext).edit();
            // The date is stored only once a result array has arrived, so a failed download is
            // tried again on the next run.
            prefsEditor.putString(PREF_LAST_SCHEDULE_DOWNLOAD, DateUtils.yyyymmdd(System.currentTimeMillis()));
            prefsEditor.putString(PREF_SCHEDULE, schedule.toString());
            prefsEditor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleTasks() {
        try {
            // Reads the stored schedule. With nothing stored or an empty array, today's date stays
            // unset, so a later run tries again.
            String scheduleData = PushPrefs.schedule(appContext).getString(PREF_SCHEDULE, "");
            if (scheduleData.isEmpty()) {
                return;
            }

            JSONArray schedule = new JSONArray(scheduleData);
            if (schedule.length() == 0) {
                return;
            }

            SharedPreferences.Editor prefsEditor = PushPrefs.schedule(appContext).edit();
            // The date goes into the same editor as the push_<type> entries and is written only by
            // the single apply() after the loop. An exception that escapes before then leaves it
            // unset.
            prefsEditor.putString(
                    PREF_LAST_TASKS_SCHEDULE_DATE,
                    DateUtils.yyyymmdd(System.currentTimeMillis()));

            // Schedule entries are parsed as UNIX-style cron expressions.
            CronDefinition cronDef = CronDefinitionBuilder.instanceDefinitionFor(CronType.UNIX);
            CronParser cronParser = new CronParser(cronDef);

            for (int i = 0; i < schedule.length(); ++i) {
                try {
                    // A null item or an unparsable cron throws inside this try, so only that item
                    // is skipped and reported.
                    JSONObject item = schedule.optJSONObject(i);

                    // A missing push_type defaults to 0.
                    int pushType = item.optInt("push_type", 0);
                    String cron = JSON.optString(item, "schedule");
                    final ExecutionTime executionTimes = ExecutionTime.forCron(cronParser.parse(cron));

                    // The next execution is computed from the current UTC time, so cron fields are
                    // read as UTC.
                    ZonedDateTime zoned = ZonedDateTime.now(ZoneId.of("UTC"));
                    Optional<ZonedDateTime> optTime = executionTimes.nextExecution(zoned);

                    if (!optTime.isPresent()) {
                        throw new IOException("no execution time for: " + item);
                    }

                    ZonedDateTime timeToAlarm = optTime.get();
                    // Absolute epoch milliseconds, not a delay. A random 0 to under 60 minutes is
                    // added: a next execution of 09:00 UTC gives an alarm between 09:00 and
                    // 09:59:59.
                    long millisTillAlarm = timeToAlarm.toInstant().toEpochMilli() +
                            (long) (Math.random() * TimeUnit.MINUTES.toMillis(60));

                    // Stored for getNotificationOfTypeOncePerDay to take later; a later item with
                    // the same push_type overwrites an earlier one.
                    prefsEditor.putString("push_" + pushType, item.toString());

                    //set alarm
                    PlannedNotificationJob.scheduleNotification(
                            pushType, millisTillAlarm);

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                //continue scheduling other ones
            }

            // Writes the date and every stored item at once, even when some items failed.
            prefsEditor.apply();

        }  catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
