/*
 * Creates PaymentViewModel instances for Dagger from six dependencies: a device ID provider, a
 * cookie store, an events logger, the API, a Gson provider and a domains provider. The constructor
 * stores one Provider for each dependency. get resolves them and passes them to the static
 * newInstance, which calls the view model constructor in the same order. The static create builds
 * a factory from the same six providers.
 */
package ng.jiji.app.ui.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.net.cookies.ICookieStore;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.app.provider.GsonProvider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<IDeviceIDProvider> deviceIdProvider;

  private final Provider<ICookieStore> cookieStoreProvider;

  private final Provider<IEventsLogger> eventsLoggerProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public PaymentViewModel_Factory(Provider<IDeviceIDProvider> deviceIdProvider,
      Provider<ICookieStore> cookieStoreProvider, Provider<IEventsLogger> eventsLoggerProvider,
      Provider<JijiApi> apiProvider, Provider<GsonProvider> gsonProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.eventsLoggerProvider = eventsLoggerProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public PaymentViewModel get() {
    // All six providers are asked again on every call, so any scoping of these dependencies comes
    // from their bindings and not from this factory.
    return newInstance(deviceIdProvider.get(), cookieStoreProvider.get(), eventsLoggerProvider.get(), apiProvider.get(), gsonProvider.get(), domainsProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<IDeviceIDProvider> deviceIdProvider,
      Provider<ICookieStore> cookieStoreProvider, Provider<IEventsLogger> eventsLoggerProvider,
      Provider<JijiApi> apiProvider, Provider<GsonProvider> gsonProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new PaymentViewModel_Factory(deviceIdProvider, cookieStoreProvider, eventsLoggerProvider, apiProvider, gsonProvider, domainsProvider);
  }

  public static PaymentViewModel newInstance(IDeviceIDProvider deviceIdProvider,
      ICookieStore cookieStore, IEventsLogger eventsLogger, JijiApi jijiApi, GsonProvider gson,
      DomainsProvider domainsProvider) {
    // The argument order must follow the PaymentViewModel constructor. All six types differ, so a
    // reordered argument is a compile error rather than a wrong value.
    return new PaymentViewModel(deviceIdProvider, cookieStore, eventsLogger, jijiApi, gson, domainsProvider);
  }
}
