/*
 * Builds RangeFilterViewModel instances from five dependency providers. create or the constructor
 * only stores the providers. Each get call pulls one value from every provider and passes them, in
 * the order api, categories repository, search request converter, Gson provider, config, to
 * newInstance, which calls the ViewModel constructor directly. Whether a provider returns a new or
 * a shared object depends on how that binding is scoped, not on this factory.
 */
package ng.jiji.app.pages.search_filters.range;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter;

public final class RangeFilterViewModel_Factory implements Factory<RangeFilterViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<SearchRequestConverter> searchRequestConverterProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<ConfigProvider> configProvider;

  public RangeFilterViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<GsonProvider> gsonProvider, Provider<ConfigProvider> configProvider) {
    this.apiProvider = apiProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.searchRequestConverterProvider = searchRequestConverterProvider;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  /**
   * Resolves all five providers on every call. A provider that fails makes get fail before the
   * ViewModel is built.
   */
  @Override
  public RangeFilterViewModel get() {
    return newInstance(apiProvider.get(), categoriesRepositoryProvider.get(), searchRequestConverterProvider.get(), gsonProvider.get(), configProvider.get());
  }

  public static RangeFilterViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<GsonProvider> gsonProvider, Provider<ConfigProvider> configProvider) {
    return new RangeFilterViewModel_Factory(apiProvider, categoriesRepositoryProvider, searchRequestConverterProvider, gsonProvider, configProvider);
  }

  /**
   * Static so that callers already holding the five dependencies can build the ViewModel without
   * providers. The argument order must match the RangeFilterViewModel constructor.
   */
  public static RangeFilterViewModel newInstance(JijiApi api,
      CategoriesRepository categoriesRepository, SearchRequestConverter searchRequestConverter,
      GsonProvider gsonProvider, ConfigProvider configProvider) {
    return new RangeFilterViewModel(api, categoriesRepository, searchRequestConverter, gsonProvider, configProvider);
  }
}
