/*
 * Builds AdvertsCategoriesViewModel from a categories repository and a Gson provider. create and
 * the constructor only store the two Providers. get() resolves both, repository first, and passes
 * them to newInstance, which calls the view-model constructor.
 */
package ng.jiji.app.ui.adverts.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;

public final class AdvertsCategoriesViewModel_Factory implements Factory<AdvertsCategoriesViewModel> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<GsonProvider> gsonProvider;

  public AdvertsCategoriesViewModel_Factory(
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<GsonProvider> gsonProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AdvertsCategoriesViewModel get() {
    // This class caches nothing, so each get() yields a new view model. Whether the repository or
    // Gson instance is shared depends on the providers' scopes.
    return newInstance(categoriesRepositoryProvider.get(), gsonProvider.get());
  }

  public static AdvertsCategoriesViewModel_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<GsonProvider> gsonProvider) {
    return new AdvertsCategoriesViewModel_Factory(categoriesRepositoryProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; get() also delegates here.
   */
  public static AdvertsCategoriesViewModel newInstance(
      CategoriesRepository categoriesRepository, GsonProvider gsonProvider) {
    return new AdvertsCategoriesViewModel(categoriesRepository, gsonProvider);
  }
}
