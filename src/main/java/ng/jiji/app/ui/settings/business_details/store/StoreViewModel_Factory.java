/*
 * Builds StoreViewModel instances from an Api reached through a Provider. The static create wraps
 * a provider in a new factory, and get passes the provider's Api to newInstance, which calls the
 * constructor.
 */
package ng.jiji.app.ui.settings.business_details.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  private final Provider<Api> apiProvider;

  public StoreViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StoreViewModel get() {
    // Each call builds a new view model and asks the provider for an Api again.
    return newInstance(apiProvider.get());
  }

  public static StoreViewModel_Factory create(Provider<Api> apiProvider) {
    return new StoreViewModel_Factory(apiProvider);
  }

  public static StoreViewModel newInstance(Api api) {
    return new StoreViewModel(api);
  }
}
