/*
 * Builds ProSalesBidViewModel objects for Dagger from a single Api provider, through either get or
 * the static newInstance.
 */
package ng.jiji.app.ui.pro_sales.bid;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class ProSalesBidViewModel_Factory implements Factory<ProSalesBidViewModel> {
  private final Provider<Api> apiProvider;

  public ProSalesBidViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProSalesBidViewModel get() {
    // Resolves the Api anew on each call and builds a fresh view model from it.
    return newInstance(apiProvider.get());
  }

  public static ProSalesBidViewModel_Factory create(Provider<Api> apiProvider) {
    return new ProSalesBidViewModel_Factory(apiProvider);
  }

  /**
   * Builds from an Api the caller has already resolved, with no provider involved.
   */
  public static ProSalesBidViewModel newInstance(Api api) {
    return new ProSalesBidViewModel(api);
  }
}
