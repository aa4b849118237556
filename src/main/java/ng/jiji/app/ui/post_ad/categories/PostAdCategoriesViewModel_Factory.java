/*
 * Builds PostAdCategoriesViewModel instances for Dagger from three providers: the API client, the
 * categories repository and the events manager. The providers are kept from construction. Each
 * get() asks every provider for one value and passes them to newInstance, so whether view models
 * share these dependencies depends on how the providers are scoped, not on this class. The static
 * create and newInstance let wiring code build the factory or the view model directly.
 */
package ng.jiji.app.ui.post_ad.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.repository.CategoriesRepository;

public final class PostAdCategoriesViewModel_Factory implements Factory<PostAdCategoriesViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  public PostAdCategoriesViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    this.apiProvider = apiProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public PostAdCategoriesViewModel get() {
    // Values are passed in the view model constructor's order: api, repository, then events
    // manager.
    return newInstance(apiProvider.get(), categoriesRepositoryProvider.get(), eventsManagerProvider.get());
  }

  public static PostAdCategoriesViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    return new PostAdCategoriesViewModel_Factory(apiProvider, categoriesRepositoryProvider, eventsManagerProvider);
  }

  public static PostAdCategoriesViewModel newInstance(JijiApi api,
      CategoriesRepository categoriesRepository, IEventsManager eventsManager) {
    return new PostAdCategoriesViewModel(api, categoriesRepository, eventsManager);
  }
}
