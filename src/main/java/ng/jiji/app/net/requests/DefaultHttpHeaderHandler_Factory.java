/*
 * Supplies DefaultHttpHeaderHandler instances through Dagger's Factory interface, holding one
 * Provider for each constructor dependency. get() asks every provider again on each call and
 * passes the results to newInstance, so each call returns a new handler. create wraps a set of
 * providers in a factory, while newInstance calls the constructor directly.
 */
package ng.jiji.app.net.requests;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.net.cookies.ICookieStore;
import ng.jiji.app.net.time.ITimeProvider;
import ng.jiji.app.provider.DomainsProvider;

public final class DefaultHttpHeaderHandler_Factory implements Factory<DefaultHttpHeaderHandler> {
  private final Provider<ICookieStore> cookieStoreProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ITimeProvider> timeProvider;

  private final Provider<IDeviceIDProvider> deviceIDProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public DefaultHttpHeaderHandler_Factory(Provider<ICookieStore> cookieStoreProvider,
      Provider<ConfigProvider> configProvider, Provider<ITimeProvider> timeProvider,
      Provider<IDeviceIDProvider> deviceIDProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.configProvider = configProvider;
    this.timeProvider = timeProvider;
    this.deviceIDProvider = deviceIDProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public DefaultHttpHeaderHandler get() {
    // The argument order must match the constructor: cookie store, config, time, device ID, then
    // domains.
    return newInstance(cookieStoreProvider.get(), configProvider.get(), timeProvider.get(), deviceIDProvider.get(), domainsProvider.get());
  }

  public static DefaultHttpHeaderHandler_Factory create(
      Provider<ICookieStore> cookieStoreProvider, Provider<ConfigProvider> configProvider,
      Provider<ITimeProvider> timeProvider, Provider<IDeviceIDProvider> deviceIDProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new DefaultHttpHeaderHandler_Factory(cookieStoreProvider, configProvider, timeProvider, deviceIDProvider, domainsProvider);
  }

  /**
   * Builds a handler from dependencies that are already resolved, with no providers involved.
   */
  public static DefaultHttpHeaderHandler newInstance(ICookieStore cookieStore,
      ConfigProvider configProvider, ITimeProvider timeProvider,
      IDeviceIDProvider deviceIDProvider, DomainsProvider domainsProvider) {
    return new DefaultHttpHeaderHandler(cookieStore, configProvider, timeProvider, deviceIDProvider, domainsProvider);
  }
}
