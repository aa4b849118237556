/*
 * Builds DeliveryOptionsViewModel instances from an Api reached through a Provider. The static
 * create wraps a provider in a new factory, and get passes the provider's Api to newInstance,
 * which calls the constructor directly.
 */
package ng.jiji.app.ui.settings.business_details.delivery_options;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class DeliveryOptionsViewModel_Factory implements Factory<DeliveryOptionsViewModel> {
  private final Provider<Api> apiProvider;

  public DeliveryOptionsViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliveryOptionsViewModel get() {
    // Each call builds a new view model, and the provider is asked for an Api every time.
    return newInstance(apiProvider.get());
  }

  public static DeliveryOptionsViewModel_Factory create(Provider<Api> apiProvider) {
    return new DeliveryOptionsViewModel_Factory(apiProvider);
  }

  public static DeliveryOptionsViewModel newInstance(Api api) {
    return new DeliveryOptionsViewModel(api);
  }
}
