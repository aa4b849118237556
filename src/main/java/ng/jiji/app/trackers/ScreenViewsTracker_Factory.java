/*
 * Dagger factory that builds a ScreenViewsTracker from an events logger and a session manager.
 * Each get() call pulls both dependencies from the providers and constructs a new instance, and
 * the factory itself keeps no instance.
 */
package ng.jiji.app.trackers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.sessions.ISessionManager;

public final class ScreenViewsTracker_Factory implements Factory<ScreenViewsTracker> {
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  public ScreenViewsTracker_Factory(Provider<IEventsLogger> eventsManagerProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.eventsManagerProvider = eventsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ScreenViewsTracker get() {
    // The tracker's constructor registers the new object as a session observer, so each call here
    // adds one more observer to a non-null session manager.
    return newInstance(eventsManagerProvider.get(), sessionManagerProvider.get());
  }

  public static ScreenViewsTracker_Factory create(
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    return new ScreenViewsTracker_Factory(eventsManagerProvider, sessionManagerProvider);
  }

  public static ScreenViewsTracker newInstance(IEventsLogger eventsManager,
      ISessionManager sessionManager) {
    // Builds the tracker directly from ready dependencies, with the same observer registration as
    // get().
    return new ScreenViewsTracker(eventsManager, sessionManager);
  }
}
