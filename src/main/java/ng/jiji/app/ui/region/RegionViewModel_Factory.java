/*
 * Builds RegionViewModel for Dagger from five providers: AdvertsConverter, RegionsProvider,
 * JijiApi, ConfigProvider and GsonProvider. create() assembles the factory without resolving
 * anything. get() asks each provider for a value and passes them to newInstance in the order of
 * the RegionViewModel constructor. Each parameter has a distinct type, so an order that does not
 * match that constructor fails to compile instead of miswiring.
 */
package ng.jiji.app.ui.region;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.storage.RegionsProvider;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class RegionViewModel_Factory implements Factory<RegionViewModel> {
  /**
   * Providers are stored instead of values so that dependencies are resolved when each view model
   * is built.
   */
  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<RegionsProvider> regionsProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<GsonProvider> gsonProvider;

  public RegionViewModel_Factory(Provider<AdvertsConverter> converterProvider,
      Provider<RegionsProvider> regionsProvider, Provider<JijiApi> apiProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider) {
    this.converterProvider = converterProvider;
    this.regionsProvider = regionsProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RegionViewModel get() {
    // Every provider is called on each get(); whether two view models share an instance depends on
    // each binding's scope, not on this factory.
    return newInstance(converterProvider.get(), regionsProvider.get(), apiProvider.get(), configProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry used to assemble the factory; it does no null checks.
   */
  public static RegionViewModel_Factory create(Provider<AdvertsConverter> converterProvider,
      Provider<RegionsProvider> regionsProvider, Provider<JijiApi> apiProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider) {
    return new RegionViewModel_Factory(converterProvider, regionsProvider, apiProvider, configProvider, gsonProvider);
  }

  /**
   * Constructs the view model directly from resolved dependencies. get() also goes through here,
   * so both paths build it identically.
   */
  public static RegionViewModel newInstance(AdvertsConverter converter,
      RegionsProvider regionsProvider, JijiApi api, ConfigProvider configProvider,
      GsonProvider gsonProvider) {
    return new RegionViewModel(converter, regionsProvider, api, configProvider, gsonProvider);
  }
}
