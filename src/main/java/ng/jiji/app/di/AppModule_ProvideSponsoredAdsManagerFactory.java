/*
 * Supplies the ISponsoredAdsManager from three inputs: an application Context, a ConfigProvider
 * and a GsonProvider. get() resolves all three providers and passes them, in that order, to
 * AppModule's provideSponsoredAdsManager, and the result is null-checked before it is returned.
 */
package ng.jiji.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.monetize.ISponsoredAdsManager;
import ng.jiji.app.provider.GsonProvider;

public final class AppModule_ProvideSponsoredAdsManagerFactory implements Factory<ISponsoredAdsManager> {
  private final Provider<Context> appContextProvider;

  /**
   * Source of the ConfigProvider passed as the second argument.
   */
  private final Provider<ConfigProvider> providerProvider;

  private final Provider<GsonProvider> gsonProvider;

  public AppModule_ProvideSponsoredAdsManagerFactory(Provider<Context> appContextProvider,
      Provider<ConfigProvider> providerProvider, Provider<GsonProvider> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.providerProvider = providerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ISponsoredAdsManager get() {
    // Java evaluates arguments left to right, so the Context provider is queried first; if any
    // provider throws, the module method is never reached.
    return provideSponsoredAdsManager(appContextProvider.get(), providerProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideSponsoredAdsManagerFactory create(
      Provider<Context> appContextProvider, Provider<ConfigProvider> providerProvider,
      Provider<GsonProvider> gsonProvider) {
    return new AppModule_ProvideSponsoredAdsManagerFactory(appContextProvider, providerProvider, gsonProvider);
  }

  public static ISponsoredAdsManager provideSponsoredAdsManager(Context appContext,
      ConfigProvider provider, GsonProvider gsonProvider) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSponsoredAdsManager(appContext, provider, gsonProvider));
  }
}
