/*
 * Builds FiltersViewModel instances for the dependency graph. The constructor or create captures
 * the ten Provider fields once. Each get() then asks every provider for a value and passes the ten
 * results, in a fixed order, to newInstance, which calls the FiltersViewModel constructor. Callers
 * that already hold the dependencies can call newInstance directly.
 */
package ng.jiji.app.ui.adverts.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.ui.adverts.AdvertsConverter;
import ng.jiji.regions.providers.IRegionProvider;

public final class FiltersViewModel_Factory implements Factory<FiltersViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<SearchRequestConverter> searchRequestConverterProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<IRegionProvider> regionProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  /**
   * A second Provider of ConfigProvider, kept separate from configProvider; it is resolved on its
   * own and supplies the last constructor argument.
   */
  private final Provider<ConfigProvider> configProvider2;

  /**
   * Parameters are positional, and two share the type Provider<ConfigProvider>, so swapping
   * configProvider and configProvider2 at a call site still compiles but puts each value into the
   * other slot.
   */
  public FiltersViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider,
      Provider<IRegionProvider> regionProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<AdvertsConverter> converterProvider, Provider<IEventsManager> eventsManagerProvider,
      Provider<ConfigProvider> configProvider2) {
    this.apiProvider = apiProvider;
    this.searchRequestConverterProvider = searchRequestConverterProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.regionProvider = regionProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.converterProvider = converterProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.configProvider2 = configProvider2;
  }

  @Override
  public FiltersViewModel get() {
    // Each call creates a new FiltersViewModel. The argument order here must match newInstance's
    // parameter list exactly, because the compiler checks only types and both ConfigProvider
    // values share one type.
    return newInstance(apiProvider.get(), searchRequestConverterProvider.get(), configProvider.get(), gsonProvider.get(), regionProvider.get(), profileManagerProvider.get(), categoriesRepositoryProvider.get(), converterProvider.get(), eventsManagerProvider.get(), configProvider2.get());
  }

  public static FiltersViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider,
      Provider<IRegionProvider> regionProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<AdvertsConverter> converterProvider, Provider<IEventsManager> eventsManagerProvider,
      Provider<ConfigProvider> configProvider2) {
    // Static alternative to the constructor, with the same parameter order; it adds no caching.
    return new FiltersViewModel_Factory(apiProvider, searchRequestConverterProvider, configProvider, gsonProvider, regionProvider, profileManagerProvider, categoriesRepositoryProvider, converterProvider, eventsManagerProvider, configProvider2);
  }

  public static FiltersViewModel newInstance(JijiApi api,
      SearchRequestConverter searchRequestConverter, ConfigProvider configProvider,
      GsonProvider gsonProvider, IRegionProvider regionProvider,
      ProfileManager profileManager, CategoriesRepository categoriesRepo,
      AdvertsConverter advertsConverter, IEventsManager eventsManager,
      ConfigProvider configProvider2) {
    // No argument is checked for null here; every value reaches the FiltersViewModel constructor
    // unchanged.
    return new FiltersViewModel(api, searchRequestConverter, configProvider, gsonProvider, regionProvider, profileManager, categoriesRepo, advertsConverter, eventsManager, configProvider2);
  }
}
