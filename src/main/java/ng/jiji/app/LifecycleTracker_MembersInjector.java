/*
 * Fills the three dependency fields of an existing LifecycleTracker from Dagger providers.
 * injectMembers pulls one value from each provider and writes it through the static inject
 * methods. Those methods can also be called one at a time with a value already in hand. They
 * assign the fields directly, so the fields must be visible from this package.
 */
package ng.jiji.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.service.alarms.IJobsScheduler;
import ng.jiji.app.sessions.ISessionManager;

public final class LifecycleTracker_MembersInjector implements MembersInjector<LifecycleTracker> {
  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  private final Provider<IJobsScheduler> schedulerProvider;

  public LifecycleTracker_MembersInjector(Provider<IEventsManager> eventsManagerProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IJobsScheduler> schedulerProvider) {
    this.eventsManagerProvider = eventsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<LifecycleTracker> create(
      Provider<IEventsManager> eventsManagerProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IJobsScheduler> schedulerProvider) {
    return new LifecycleTracker_MembersInjector(eventsManagerProvider, sessionManagerProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(LifecycleTracker instance) {
    // Each call asks every provider again, so reuse of objects across injections depends on the
    // providers' scoping. Order is events manager, session manager, then scheduler.
    injectEventsManager(instance, eventsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectEventsManager(LifecycleTracker instance, IEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  public static void injectSessionManager(LifecycleTracker instance,
      ISessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectScheduler(LifecycleTracker instance, IJobsScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
