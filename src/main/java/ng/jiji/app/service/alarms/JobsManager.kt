/*
 * Schedules background work with WorkManager. Every request targets UniversalWorker and carries
 * the job name in its input data, so the worker can pick what to run. One-time jobs are enqueued
 * as unique work named after the job with KEEP, so a pending job under that name is not replaced.
 * scheduleBackgroundJobs queues the recycling job and, for non-agent profiles, lets notification
 * jobs react to the session ending. scheduleProfileDependantJobs may run a message check, limited
 * to once per 30 minutes, and then starts the hourly periodic job once per process. Both limits
 * rely on in-memory fields.
 */
package ng.jiji.app.service.alarms

import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Profile
import ng.jiji.app.service.jobs.FinishPostAdNotificationJob
import ng.jiji.app.service.jobs.JobCheckNewMessages
import ng.jiji.app.service.jobs.RecommendationsNotificationJob
import ng.jiji.app.service.jobs.SearchNotificationJob
import ng.jiji.app.service.jobs.SimilarAdsNotificationJob
import ng.jiji.utils.threads.Threads

@Singleton
class JobsManager @Inject constructor(@ApplicationContext private val appContext: Context): IJobsScheduler {
    /**
     * All enqueue and cancel calls go through this WorkManager instance for the application
     * context.
     */
    private val dispatcher = WorkManager.getInstance(appContext)
    private var hourlyTasksStarted = false
    /**
     * This main-looper handler is passed to JobCheckNewMessages. Being lazy, it is only built when
     * a message check first runs.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Wall-clock time of the last message check, in ms. The starting value 0 lets the first check
     * pass the 30-minute threshold.
     */
    private var prevMessagesCheckTime = 0L

    override fun scheduleJob(
        jobName: String,
        jobParams: Data,
        jobStartTime: Long,
        executionWindowMs: Long
    ) {
        // Whole seconds until the start, never below 1. A start time in the past gives 1 s, and
        // 90,500 ms ahead gives 90 s. The same value is reused as the backoff delay.
        val delaySec = ((jobStartTime - System.currentTimeMillis()) / 1000)
            .coerceAtLeast(1)
        // The job name is put after the caller's params, so a job_name key inside jobParams is
        // overwritten.
        val args = Data.Builder()
            .putAll(jobParams)
            .putString(UniversalWorker.PARAM_JOB_NAME, jobName)
            .build()
        val worker = OneTimeWorkRequest.Builder(UniversalWorker::class.java)
            .setInputData(args)
            .setInitialDelay(delaySec, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, delaySec, TimeUnit.SECONDS)
            .setConstraints(Constraints.NONE)
            .build()
        // KEEP drops the new request while unfinished work with this name exists, so repeated
        // calls do not push the start later.
        dispatcher.enqueueUniqueWork(
            jobName,
            ExistingWorkPolicy.KEEP,
            worker
        )
    }

    override fun scheduleBackgroundJobs() {
        // Runs off the calling thread. Failures go to Crashlytics instead of reaching the caller.
        Threads.runOnNewThread {
            try {
                val intervalDurationMillis = TimeUnit.MINUTES.toMillis(5)

                // Asks for the recycling job in five minutes. Because of KEEP, a pending one keeps
                // its earlier start.
                scheduleJob(
                    "ng.jiji.app.RECYCLING_JOB",
                    Data.EMPTY,
                    System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5),
                    intervalDurationMillis
                )
                // Agent profiles skip the session-end handling of the notification jobs.
                if (!ProfileManager.getInstance().isAgent) {
                    SearchNotificationJob.handleUserSessionFinishing(appContext)
                    SimilarAdsNotificationJob.handleUserSessionFinishing(appContext)
                    FinishPostAdNotificationJob.handleUserSessionFinishing(appContext)
                    RecommendationsNotificationJob.handleUserSessionFinishing()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun cancelBackgroundJobs() {
        // the recycling job is enqueued as unique work under this name
        dispatcher.cancelUniqueWork("ng.jiji.app.RECYCLING_JOB")
    }

    private fun scheduleRepeatingJob(
        jobName: String,
        jobParams: Data,
        jobRepeatPeriod: Long
    ) {
        val args = Data.Builder()
            .putAll(jobParams)
            .putString(UniversalWorker.PARAM_JOB_NAME, jobName)
            .build()
        // The period and initial delay are equal, so the first run waits one full period instead
        // of starting at once.
        val worker = PeriodicWorkRequest.Builder(
            UniversalWorker::class.java,
            jobRepeatPeriod, TimeUnit.SECONDS)
                .setInputData(args)
            .setInitialDelay(jobRepeatPeriod, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, jobRepeatPeriod, TimeUnit.SECONDS)
            .setConstraints(Constraints.NONE)
            .build()
        // KEEP leaves any existing periodic work with this name alone, so its schedule is not reset.
        dispatcher.enqueueUniquePeriodicWork(
            jobName,
            ExistingPeriodicWorkPolicy.KEEP,
            worker
        )
    }

    private fun startHourlyTasks() {
        // The flag lives in memory only, so each new process schedules the hourly job again, and
        // KEEP keeps a single copy.
        if (!hourlyTasksStarted) {
            try {
                // 60 minutes is 3600 seconds. This value serves as the period, the initial delay
                // and the backoff.
                val repeatPeriod = TimeUnit.MINUTES.toSeconds(60)
                scheduleRepeatingJob(
                    HOURLY_JOB_NAME,
                    Data.EMPTY,
                    repeatPeriod
                )

                // Set only after enqueueing succeeds, so a failure leaves it false and the next
                // call tries again.
                hourlyTasksStarted = true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun scheduleProfileDependantJobs(profile: Profile?) {
        profile?.let {
            // The message check needs both a profile and the active flag. startHourlyTasks below
            // runs even for a null profile.
            if (Flags.isActive("app_12189")) {
                val threshold = TimeUnit.MINUTES.toMillis(30)
                // The first call passes because the time starts at 0. A call 10 minutes later is
                // skipped, and the next check waits until more than 30 minutes have passed.
                if (System.currentTimeMillis() - prevMessagesCheckTime > threshold) {
                    prevMessagesCheckTime = System.currentTimeMillis()
                    // The serial executor runs these checks one at a time, in submission order.
                    AsyncTask.SERIAL_EXECUTOR.execute(
                        JobCheckNewMessages(
                            appContext,
                            null,
                            handler
                        )
                    )
                }
            }
        }
        startHourlyTasks()
    }

    companion object {
        /**
         * Must equal the name that UniversalWorker matches for the hourly branch.
         */
        const val HOURLY_JOB_NAME = "ng.jiji.app.HOURLY_JOBS"
    }
}
