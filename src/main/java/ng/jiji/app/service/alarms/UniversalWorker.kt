/*
 * Runs every job that JobsManager schedules. It reads the job name from the input data and builds
 * the matching jobs, running each synchronously on the worker thread. The recycling and hourly
 * names build a task list based on the profile's role. Other names run a single job, some built
 * from input values. Task exceptions are logged as non-fatal and do not change the result, so
 * failure is returned only for a missing or unknown name or unusable input.
 */
package ng.jiji.app.service.alarms

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.service.jobs.AgentsRegularUploadJob
import ng.jiji.app.service.jobs.BackendNotificationPlanningJob
import ng.jiji.app.service.jobs.DelayedNotificationJob
import ng.jiji.app.service.jobs.FinishPostAdNotificationJob
import ng.jiji.app.service.jobs.PlannedNotificationJob
import ng.jiji.app.service.jobs.RecommendationsNotificationJob
import ng.jiji.app.service.jobs.RecyclingAndSyncingJob
import ng.jiji.app.service.jobs.RenewNotificationJob
import ng.jiji.app.service.jobs.SearchNotificationJob
import ng.jiji.app.service.jobs.SimilarAdsNotificationJob
import ng.jiji.utils.collections.Arrays

class UniversalWorker(appContext: Context, val params: WorkerParameters)
    : Worker(appContext, params) {
    override fun doWork(): Result {
        // Work without a job name fails at once.
        val jobName = inputData.getString(PARAM_JOB_NAME) ?: return Result.failure()
        when (jobName) {
            "ng.jiji.app.RECYCLING_JOB" -> {
                val context = applicationContext
                val myProfile = ProfileManager.getInstance().profile

                val backgroundTasks = mutableListOf<Runnable>()
                // The second argument is true for agent or isSudoSu profiles. The third is true
                // here and false in the hourly branch.
                backgroundTasks.add(RecyclingAndSyncingJob(context,
                    myProfile?.isAgent == true || myProfile?.isSudoSu == true,
                    true))

                // Null flags count as false, so any non-null profile with neither flag qualifies.
                if (myProfile != null && myProfile.isAgent != true && myProfile.isSudoSu != true) {
                    if (BackendNotificationPlanningJob.shouldExecuteNow(context)) {
                        backgroundTasks.add(BackendNotificationPlanningJob(context))
                    }

                    if (RenewNotificationJob.shouldExecuteNow(context)) {
                        backgroundTasks.add(RenewNotificationJob(context))
                    }
                }

                // Success is returned whatever the tasks do, since startTask swallows their
                // exceptions.
                startTasks(backgroundTasks)
                return Result.success()
            }

            "ng.jiji.app.HOURLY_JOBS" -> {
                val hourlyTasks = mutableListOf<Runnable>()

                // The branch is chosen only by ProfileManager's isAgent. An agent without a
                // non-empty uid in the cookie store gets success with no work done, so WorkManager
                // does not retry.
                if (ProfileManager.getInstance().isAgent) {
                    val hasUid = JijiApp.app().cookieStore.uid?.isNotEmpty() == true
                    if (!hasUid) {
                        return Result.success()
                    }

                    hourlyTasks.add(AgentsRegularUploadJob(applicationContext))
                    hourlyTasks.add(RecyclingAndSyncingJob(applicationContext,
                        true,
                        false))
                } else {
                    hourlyTasks.add(RecyclingAndSyncingJob(applicationContext,
                        false,
                        false))

                    if (BackendNotificationPlanningJob.shouldExecuteNow(applicationContext)) {
                        hourlyTasks.add(BackendNotificationPlanningJob(applicationContext))
                    }

                    if (RenewNotificationJob.shouldExecuteNow(applicationContext)) {
                        hourlyTasks.add(RenewNotificationJob(applicationContext))
                    }
                }

                startTasks(hourlyTasks)

                return Result.success()
            }

            "ng.jiji.app.SEARCH_NOTIFICATION_ALARM" -> {
                startTask(SearchNotificationJob(applicationContext))
                return Result.success()
            }

            "ng.jiji.app.RECOMMENDATIONS_ALARM" -> {
                startTask(RecommendationsNotificationJob(applicationContext))
                return Result.success()
            }

            "ng.jiji.app.SIMILARS_ALARM" -> {
                // Ids arrive as one comma-separated string, for example "12,34", which splits into
                // "12" and "34". A missing string, an empty parse result or an exception leads to
                // failure.
                val rawAdIds = inputData.getString("advert_ids")
                try {
                    if (rawAdIds != null) {
                        val splitAdIds = rawAdIds.split(",").toTypedArray()
                        val parsedAdIds = Arrays.parseInts(splitAdIds)

                        if (parsedAdIds.isNotEmpty()) {
                            startTask(SimilarAdsNotificationJob(applicationContext, parsedAdIds))
                            return Result.success()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return Result.failure()
            }

            "ng.jiji.app.DELAYED_NOTIFICATION" -> {
                // Every input entry, job_name included, is passed as a string through toString. An
                // int 5 becomes "5".
                startTask(DelayedNotificationJob(applicationContext, inputData.keyValueMap.mapValues {
                        it.value.toString()
                    }))
                return Result.success()
            }

            "ng.jiji.app.FINISH_POSTING_AD_ALARM" -> {
                startTask(FinishPostAdNotificationJob(applicationContext))
                return Result.success()
            }
        }

        // scheduled notification job names carry a suffix after this prefix
        if (jobName.startsWith("ng.jiji.app.SCHEDULED_NOTIFICATION")) {
            // push_type defaults to 0 when absent. Only positive values start
            // PlannedNotificationJob; others fall through to failure.
            inputData.getInt("push_type", 0).takeIf { it > 0 }?.let { pushType ->
                startTask(PlannedNotificationJob(applicationContext, pushType))
                return Result.success()
            }
        }

        // Reached by unknown job names and by scheduled names without a valid push_type.
        return Result.failure()
    }

    /**
     * Exceptions are logged as non-fatal events and not rethrown, so the worker result does not
     * depend on them.
     */
    private fun startTask(task: Runnable) {
        try {
            task.run()
        } catch (ex: Exception) {
            JijiApp.app().eventsManager.log(Event.NonFatal(ex))
        }
    }

    private fun startTasks(tasks: List<Runnable>) {
        // Runs in list order, and a failing task does not stop the ones after it.
        for (task in tasks) {
            startTask(task)
        }
    }

    companion object {
        const val PARAM_JOB_NAME = "job_name"
    }
}
