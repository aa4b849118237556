/*
 * Dagger factory for ImpressionsStorage that holds providers for the application context, the HTTP
 * service and the events manager. get() resolves all three and builds a new storage on each call.
 * create() and newInstance() offer construction from providers and directly from instances.
 */
package ng.jiji.app.analytics.impressions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.networking.builder.IApiHttpService;

public final class ImpressionsStorage_Factory implements Factory<ImpressionsStorage> {
  private final Provider<Context> appContextProvider;

  private final Provider<IApiHttpService> httpServiceProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  public ImpressionsStorage_Factory(Provider<Context> appContextProvider,
      Provider<IApiHttpService> httpServiceProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public ImpressionsStorage get() {
    // ImpressionsStorage is marked as a singleton, but this method still builds a new instance on
    // every call; reuse depends on how the caller wraps the factory.
    return newInstance(appContextProvider.get(), httpServiceProvider.get(), eventsManagerProvider.get());
  }

  public static ImpressionsStorage_Factory create(Provider<Context> appContextProvider,
      Provider<IApiHttpService> httpServiceProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    return new ImpressionsStorage_Factory(appContextProvider, httpServiceProvider, eventsManagerProvider);
  }

  public static ImpressionsStorage newInstance(Context appContext, IApiHttpService httpService,
      IEventsManager eventsManager) {
    return new ImpressionsStorage(appContext, httpService, eventsManager);
  }
}
