/*
 * Dagger factory that builds a HeaderInterceptor from five dependencies: config, device ID, cookie
 * store, URL preprocessor and server time. The constructor keeps one Provider per dependency.
 * get() resolves every provider afresh on each call and hands the results to newInstance, so each
 * call builds a new interceptor. create is a static shorthand for the constructor.
 */
package ng.jiji.app.net.retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.net.cookies.ICookieStore;
import ng.jiji.app.net.time.TimeProvider;
import ng.jiji.networking.requests.IUrlPreprocessor;

public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<IDeviceIDProvider> deviceIdProvider;

  private final Provider<ICookieStore> cookieStoreProvider;

  private final Provider<IUrlPreprocessor> urlPreprocessorProvider;

  private final Provider<TimeProvider> serverTimeProvider;

  public HeaderInterceptor_Factory(Provider<ConfigProvider> configProvider,
      Provider<IDeviceIDProvider> deviceIdProvider, Provider<ICookieStore> cookieStoreProvider,
      Provider<IUrlPreprocessor> urlPreprocessorProvider,
      Provider<TimeProvider> serverTimeProvider) {
    this.configProvider = configProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.urlPreprocessorProvider = urlPreprocessorProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The argument order must match the HeaderInterceptor constructor, since several dependencies
    // could be passed in the wrong slot without a type error only if their types matched.
    return newInstance(configProvider.get(), deviceIdProvider.get(), cookieStoreProvider.get(), urlPreprocessorProvider.get(), serverTimeProvider.get());
  }

  public static HeaderInterceptor_Factory create(Provider<ConfigProvider> configProvider,
      Provider<IDeviceIDProvider> deviceIdProvider, Provider<ICookieStore> cookieStoreProvider,
      Provider<IUrlPreprocessor> urlPreprocessorProvider,
      Provider<TimeProvider> serverTimeProvider) {
    return new HeaderInterceptor_Factory(configProvider, deviceIdProvider, cookieStoreProvider, urlPreprocessorProvider, serverTimeProvider);
  }

  /**
   * Builds the interceptor from values that are already resolved, with no providers involved.
   */
  public static HeaderInterceptor newInstance(ConfigProvider configProvider,
      IDeviceIDProvider deviceIdProvider, ICookieStore cookieStore,
      IUrlPreprocessor urlPreprocessor, TimeProvider serverTimeProvider) {
    return new HeaderInterceptor(configProvider, deviceIdProvider, cookieStore, urlPreprocessor, serverTimeProvider);
  }
}
