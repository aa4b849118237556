/*
 * Builds StoresViewModel instances for Dagger. get() pulls an Api from the held provider and hands
 * it to newInstance, which calls the constructor.
 */
package ng.jiji.app.ui.settings.business_details.stores;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class StoresViewModel_Factory implements Factory<StoresViewModel> {
  private final Provider<Api> apiProvider;

  public StoresViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StoresViewModel get() {
    // The provider is asked on every get(), so whether two view models share one Api depends on
    // how the Api binding is scoped.
    return newInstance(apiProvider.get());
  }

  public static StoresViewModel_Factory create(Provider<Api> apiProvider) {
    return new StoresViewModel_Factory(apiProvider);
  }

  public static StoresViewModel newInstance(Api api) {
    return new StoresViewModel(api);
  }
}
