/*
 * Builds ProSalesDailyBudgetViewModel instances for Dagger. The factory holds an Api provider from
 * construction. get() pulls an Api from it and passes it to newInstance. create wraps a provider
 * in a new factory.
 */
package ng.jiji.app.ui.pro_sales.daily_budget;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class ProSalesDailyBudgetViewModel_Factory implements Factory<ProSalesDailyBudgetViewModel> {
  private final Provider<Api> apiProvider;

  public ProSalesDailyBudgetViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProSalesDailyBudgetViewModel get() {
    // Each call asks the provider again and constructs a new view model.
    return newInstance(apiProvider.get());
  }

  public static ProSalesDailyBudgetViewModel_Factory create(Provider<Api> apiProvider) {
    return new ProSalesDailyBudgetViewModel_Factory(apiProvider);
  }

  /**
   * This method can be called without a factory instance when an Api is already at hand.
   */
  public static ProSalesDailyBudgetViewModel newInstance(Api api) {
    return new ProSalesDailyBudgetViewModel(api);
  }
}
