/*
 * Declares the scheduler contract: periodic background jobs on or off, a single tagged job with
 * WorkManager Data at a given time, and profile-based jobs.
 */
package ng.jiji.app.service.alarms;

import androidx.work.Data;

import ng.jiji.app.model.Profile;

public interface IJobsScheduler {
    void scheduleBackgroundJobs();
    void cancelBackgroundJobs();

    void scheduleJob(String tag, Data data, long whenMillis, long maxRepeatMillis);
    void scheduleProfileDependantJobs(Profile profile);
}
