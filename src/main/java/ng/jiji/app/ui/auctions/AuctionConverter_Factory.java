/*
 * Builds AuctionConverter instances for Dagger from providers of Gson, SearchRequestConverter and
 * ConfigProvider. The three providers are stored once. Each get call resolves them in that order
 * and passes the results to newInstance, which forwards them unchanged to the converter's
 * constructor. create offers the same construction as a static entry point.
 */
package ng.jiji.app.ui.auctions;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionConverter_Factory implements Factory<AuctionConverter> {
  // This is a Gson provider, not the GsonProvider type that the fragment injectors use.
  private final Provider<Gson> gsonProvider;

  private final Provider<SearchRequestConverter> searchRequestConverterProvider;

  private final Provider<ConfigProvider> configProvider;

  public AuctionConverter_Factory(Provider<Gson> gsonProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<ConfigProvider> configProvider) {
    this.gsonProvider = gsonProvider;
    this.searchRequestConverterProvider = searchRequestConverterProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuctionConverter get() {
    // All three dependencies are resolved on every call. Whether repeated calls share instances
    // depends on how each binding is scoped, not on this factory.
    return newInstance(gsonProvider.get(), searchRequestConverterProvider.get(), configProvider.get());
  }

  public static AuctionConverter_Factory create(Provider<Gson> gsonProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<ConfigProvider> configProvider) {
    return new AuctionConverter_Factory(gsonProvider, searchRequestConverterProvider, configProvider);
  }

  // Use this method when the dependencies are already at hand; the parameter order mirrors the
  // AuctionConverter constructor.
  public static AuctionConverter newInstance(Gson gson,
      SearchRequestConverter searchRequestConverter, ConfigProvider configProvider) {
    return new AuctionConverter(gson, searchRequestConverter, configProvider);
  }
}
