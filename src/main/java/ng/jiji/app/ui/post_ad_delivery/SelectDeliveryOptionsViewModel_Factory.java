/*
 * Builds SelectDeliveryOptionsViewModel instances for the dependency graph. The factory keeps one
 * provider per constructor argument. Each get() call asks both providers for a value and passes
 * them to newInstance. The static create wraps providers in a new factory, and newInstance
 * constructs directly from values that are already resolved.
 */
package ng.jiji.app.ui.post_ad_delivery;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;
import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectDeliveryOptionsViewModel_Factory implements Factory<SelectDeliveryOptionsViewModel> {
  // Read again on every get(), so each view model receives whatever the provider returns at that
  // moment.
  private final Provider<Api> apiProvider;

  private final Provider<GsonProvider> gsonProvider;

  public SelectDeliveryOptionsViewModel_Factory(Provider<Api> apiProvider,
      Provider<GsonProvider> gsonProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  // Returns a new view model on every call, nothing is cached. The arguments go in the order api
  // then gson, which must match the constructor.
  @Override
  public SelectDeliveryOptionsViewModel get() {
    return newInstance(apiProvider.get(), gsonProvider.get());
  }

  public static SelectDeliveryOptionsViewModel_Factory create(Provider<Api> apiProvider,
      Provider<GsonProvider> gsonProvider) {
    return new SelectDeliveryOptionsViewModel_Factory(apiProvider, gsonProvider);
  }

  // Path that skips the providers entirely, for callers that already hold both dependencies.
  public static SelectDeliveryOptionsViewModel newInstance(Api api, GsonProvider gson) {
    return new SelectDeliveryOptionsViewModel(api, gson);
  }
}
