/*
 * Builds LifecycleTracker objects for Dagger. It keeps providers for the events manager, the
 * session manager and the job scheduler. On each get() it constructs a tracker and fills its three
 * fields from those providers.
 */
package ng.jiji.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.service.alarms.IJobsScheduler;
import ng.jiji.app.sessions.ISessionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LifecycleTracker_Factory implements Factory<LifecycleTracker> {
  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  private final Provider<IJobsScheduler> schedulerProvider;

  public LifecycleTracker_Factory(Provider<IEventsManager> eventsManagerProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IJobsScheduler> schedulerProvider) {
    this.eventsManagerProvider = eventsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  // Each call constructs a new tracker and pulls values from all three providers again; the
  // @Singleton scope on LifecycleTracker is not applied inside this method.
  @Override
  public LifecycleTracker get() {
    LifecycleTracker instance = newInstance();
    LifecycleTracker_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    LifecycleTracker_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    LifecycleTracker_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    return instance;
  }

  public static LifecycleTracker_Factory create(Provider<IEventsManager> eventsManagerProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IJobsScheduler> schedulerProvider) {
    return new LifecycleTracker_Factory(eventsManagerProvider, sessionManagerProvider, schedulerProvider);
  }

  // Plain construction with no fields set; the three fields must be injected before any lifecycle
  // callback runs, or those callbacks dereference null.
  public static LifecycleTracker newInstance() {
    return new LifecycleTracker();
  }
}
