/*
 * Creates ProSalesStepsViewModel instances for Dagger from a held JijiApi provider. get() takes a
 * JijiApi from that provider and passes it to newInstance. create returns a new factory around the
 * provider.
 */
package ng.jiji.app.ui.pro_sales.steps;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class ProSalesStepsViewModel_Factory implements Factory<ProSalesStepsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  public ProSalesStepsViewModel_Factory(Provider<JijiApi> jijiApiProvider) {
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public ProSalesStepsViewModel get() {
    // Each call fetches from the provider again and builds a separate view model.
    return newInstance(jijiApiProvider.get());
  }

  public static ProSalesStepsViewModel_Factory create(Provider<JijiApi> jijiApiProvider) {
    return new ProSalesStepsViewModel_Factory(jijiApiProvider);
  }

  /**
   * This method can be used without a factory when a JijiApi is already available.
   */
  public static ProSalesStepsViewModel newInstance(JijiApi jijiApi) {
    return new ProSalesStepsViewModel(jijiApi);
  }
}
