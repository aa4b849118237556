/*
 * Builds DeliveryOptionViewModel instances from an Api reached through a Provider. The static
 * create wraps a provider in a new factory, and get passes the provider's Api to newInstance,
 * which calls the constructor directly.
 */
package ng.jiji.app.ui.settings.business_details.delivery_option;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class DeliveryOptionViewModel_Factory implements Factory<DeliveryOptionViewModel> {
  private final Provider<Api> apiProvider;

  public DeliveryOptionViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliveryOptionViewModel get() {
    // Each call builds a new view model, and the provider is asked for an Api every time.
    return newInstance(apiProvider.get());
  }

  public static DeliveryOptionViewModel_Factory create(Provider<Api> apiProvider) {
    return new DeliveryOptionViewModel_Factory(apiProvider);
  }

  public static DeliveryOptionViewModel newInstance(Api api) {
    return new DeliveryOptionViewModel(api);
  }
}
