/*
 * Dagger factory for EventsLogger that holds eight providers. They cover the cookie store, the
 * Facebook, Firebase and Adjust loggers, the categories repository, config, Api and the session
 * manager. create() wraps the providers, and get() resolves every provider and passes the results
 * to newInstance in constructor order. Nothing here is lazy, so building an EventsLogger forces
 * every one of these dependencies to exist at that moment.
 */
package ng.jiji.app.analytics.events;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.net.cookies.ICookieStore;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.sessions.ISessionManager;
import ng.jiji.app.trackers.adjust.AdjustEventsLogger;

public final class EventsLogger_Factory implements Factory<EventsLogger> {
  private final Provider<ICookieStore> cookieStoreProvider;

  private final Provider<AppEventsLogger> fbLoggerProvider;

  private final Provider<FirebaseAnalytics> firebaseLoggerProvider;

  private final Provider<AdjustEventsLogger> adjustLoggerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<Api> apiProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  /**
   * The constructor only stores the providers, so no dependency is built until get() is called.
   */
  public EventsLogger_Factory(Provider<ICookieStore> cookieStoreProvider,
      Provider<AppEventsLogger> fbLoggerProvider,
      Provider<FirebaseAnalytics> firebaseLoggerProvider,
      Provider<AdjustEventsLogger> adjustLoggerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<ConfigProvider> configProvider, Provider<Api> apiProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.fbLoggerProvider = fbLoggerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.adjustLoggerProvider = adjustLoggerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EventsLogger get() {
    // Each call resolves all eight providers and builds a new EventsLogger; the factory keeps no
    // instance of its own.
    return newInstance(cookieStoreProvider.get(), fbLoggerProvider.get(), firebaseLoggerProvider.get(), adjustLoggerProvider.get(), categoriesRepositoryProvider.get(), configProvider.get(), apiProvider.get(), sessionManagerProvider.get());
  }

  public static EventsLogger_Factory create(Provider<ICookieStore> cookieStoreProvider,
      Provider<AppEventsLogger> fbLoggerProvider,
      Provider<FirebaseAnalytics> firebaseLoggerProvider,
      Provider<AdjustEventsLogger> adjustLoggerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<ConfigProvider> configProvider, Provider<Api> apiProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    return new EventsLogger_Factory(cookieStoreProvider, fbLoggerProvider, firebaseLoggerProvider, adjustLoggerProvider, categoriesRepositoryProvider, configProvider, apiProvider, sessionManagerProvider);
  }

  public static EventsLogger newInstance(ICookieStore cookieStore, AppEventsLogger fbLogger,
      FirebaseAnalytics firebaseLogger, AdjustEventsLogger adjustLogger,
      CategoriesRepository categoriesRepositoryLazy, ConfigProvider configProviderLazy, Api api,
      ISessionManager sessionManager) {
    // The parameters whose names end in Lazy get plain instances, not Lazy wrappers, so the
    // repository and config provider already exist when the logger is built.
    return new EventsLogger(cookieStore, fbLogger, firebaseLogger, adjustLogger, categoriesRepositoryLazy, configProviderLazy, api, sessionManager);
  }
}
