/*
 * Builds ProSalesViewModel objects for Dagger from two providers, one for Api and one for JijiApi.
 * The instance method get reads both providers, and the static newInstance builds from values
 * already resolved.
 */
package ng.jiji.app.ui.pro_sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;
import ng.jiji.app.api.JijiApi;

public final class ProSalesViewModel_Factory implements Factory<ProSalesViewModel> {
  /**
   * Read on every get call, never cached here, so sharing of the Api depends on how it was bound.
   */
  private final Provider<Api> apiProvider;

  private final Provider<JijiApi> jijiApiProvider;

  public ProSalesViewModel_Factory(Provider<Api> apiProvider,
      Provider<JijiApi> jijiApiProvider) {
    this.apiProvider = apiProvider;
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public ProSalesViewModel get() {
    // Resolves Api first and then JijiApi, and hands both to newInstance, so each call returns a
    // new view model.
    return newInstance(apiProvider.get(), jijiApiProvider.get());
  }

  public static ProSalesViewModel_Factory create(Provider<Api> apiProvider,
      Provider<JijiApi> jijiApiProvider) {
    return new ProSalesViewModel_Factory(apiProvider, jijiApiProvider);
  }

  /**
   * Builds directly from resolved values with no provider lookup.
   */
  public static ProSalesViewModel newInstance(Api api, JijiApi jijiApi) {
    return new ProSalesViewModel(api, jijiApi);
  }
}
