/*
 * Reacts to the app moving between foreground and background. It logs open and close events,
 * pauses or resumes the session, and switches between background and profile-dependent scheduled
 * jobs. Its three collaborators arrive by field injection after the no-argument constructor runs,
 * so neither callback may run before injection.
 */
package ng.jiji.app;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.events.Event;
import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.service.alarms.IJobsScheduler;
import ng.jiji.app.sessions.ISessionManager;
import ng.jiji.utils.lifecycle.ILifecycleCallbacks;

@Singleton
public class LifecycleTracker implements ILifecycleCallbacks {

    @Inject
    IEventsManager eventsManager;

    @Inject
    ISessionManager sessionManager;

    @Inject
    IJobsScheduler scheduler;

    @Inject
    public LifecycleTracker() {
    }


    @Override
    public void onApplicationEnterBackground() {

        eventsManager.log(Event.ClosedApp.INSTANCE);
        eventsManager.complete();

        sessionManager.onPause();

        scheduler.scheduleBackgroundJobs();
    }

    @Override
    public void onApplicationBecomeActive() {

        // Cancels the jobs that the previous background callback scheduled, before any foreground
        // work starts.
        scheduler.cancelBackgroundJobs();

        eventsManager.log(Event.OpenedApp.INSTANCE);

        sessionManager.onResume();

        eventsManager.prepare();

        // Reads the profile through the static ProfileManager.instance rather than an injected
        // field, so that static must already be set when this runs.
        scheduler.scheduleProfileDependantJobs(ProfileManager.instance.getProfile());
    }
}
