/*
 * Builds ProSalesGuidesViewModel instances for Dagger from three providers, for Api, JijiApi and
 * GsonProvider, which are held from construction. get() draws one value from each provider and
 * hands them to newInstance. The argument order there must match the view model constructor.
 */
package ng.jiji.app.ui.pro_sales.guides;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.GsonProvider;

public final class ProSalesGuidesViewModel_Factory implements Factory<ProSalesGuidesViewModel> {
  private final Provider<Api> apiProvider;

  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<GsonProvider> gsonProvider;

  public ProSalesGuidesViewModel_Factory(Provider<Api> apiProvider,
      Provider<JijiApi> jijiApiProvider, Provider<GsonProvider> gsonProvider) {
    this.apiProvider = apiProvider;
    this.jijiApiProvider = jijiApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProSalesGuidesViewModel get() {
    // Every call asks all three providers again and returns a new view model; nothing is cached
    // here.
    return newInstance(apiProvider.get(), jijiApiProvider.get(), gsonProvider.get());
  }

  public static ProSalesGuidesViewModel_Factory create(Provider<Api> apiProvider,
      Provider<JijiApi> jijiApiProvider, Provider<GsonProvider> gsonProvider) {
    return new ProSalesGuidesViewModel_Factory(apiProvider, jijiApiProvider, gsonProvider);
  }

  /**
   * This method is static, so it can build the view model without a factory instance once all
   * three dependencies are at hand.
   */
  public static ProSalesGuidesViewModel newInstance(Api api, JijiApi jijiApi,
      GsonProvider gsonProvider) {
    return new ProSalesGuidesViewModel(api, jijiApi, gsonProvider);
  }
}
