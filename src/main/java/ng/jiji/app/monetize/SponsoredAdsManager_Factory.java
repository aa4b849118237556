/*
 * Dagger factory that builds SponsoredAdsManager from providers of the app context, ConfigProvider
 * and GsonProvider. get reads each provider and passes the values to newInstance, which calls the
 * constructor; create only wraps the three providers in a new factory.
 */
package ng.jiji.app.monetize;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.provider.GsonProvider;

public final class SponsoredAdsManager_Factory implements Factory<SponsoredAdsManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<GsonProvider> gsonProvider;

  public SponsoredAdsManager_Factory(Provider<Context> appContextProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call reads the providers again and returns a new SponsoredAdsManager; this class keeps no
   * instance between calls.
   */
  @Override
  public SponsoredAdsManager get() {
    return newInstance(appContextProvider.get(), configProvider.get(), gsonProvider.get());
  }

  public static SponsoredAdsManager_Factory create(Provider<Context> appContextProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider) {
    return new SponsoredAdsManager_Factory(appContextProvider, configProvider, gsonProvider);
  }

  /**
   * Plain constructor call, usable without any providers.
   */
  public static SponsoredAdsManager newInstance(Context appContext, ConfigProvider config,
      GsonProvider gson) {
    return new SponsoredAdsManager(appContext, config, gson);
  }
}
