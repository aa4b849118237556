/*
 * Dagger factory that builds EventTracker from five providers. get() resolves the context, session
 * manager, device ID provider and Api straight away on each call. It passes the events logger only
 * as a lazy handle, so the logger is built when the tracker first asks for it. create() wraps the
 * providers, and newInstance() builds a tracker from dependencies the caller already holds.
 */
package ng.jiji.app.analytics.events;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.sessions.ISessionManager;

public final class EventTracker_Factory implements Factory<EventTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  private final Provider<IDeviceIDProvider> deviceProvider;

  private final Provider<EventsLogger> eventsLoggerProvider;

  private final Provider<Api> apiProvider;

  public EventTracker_Factory(Provider<Context> contextProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IDeviceIDProvider> deviceProvider,
      Provider<EventsLogger> eventsLoggerProvider, Provider<Api> apiProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deviceProvider = deviceProvider;
    this.eventsLoggerProvider = eventsLoggerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public EventTracker get() {
    // DoubleCheck.lazy caches the first value it gets from the provider, so one tracker sees a
    // single EventsLogger. Each call to this get() still builds a new EventTracker.
    return newInstance(contextProvider.get(), sessionManagerProvider.get(), deviceProvider.get(), DoubleCheck.lazy(eventsLoggerProvider), apiProvider.get());
  }

  public static EventTracker_Factory create(Provider<Context> contextProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IDeviceIDProvider> deviceProvider,
      Provider<EventsLogger> eventsLoggerProvider, Provider<Api> apiProvider) {
    return new EventTracker_Factory(contextProvider, sessionManagerProvider, deviceProvider, eventsLoggerProvider, apiProvider);
  }

  public static EventTracker newInstance(Context context, ISessionManager sessionManager,
      IDeviceIDProvider deviceIDProvider, Lazy<EventsLogger> eventsLogger, Api api) {
    return new EventTracker(context, sessionManager, deviceIDProvider, eventsLogger, api);
  }
}
