/*
 * Provides KeyModule's key-set entry as a Dagger Factory. get and the static provide both delegate
 * to KeyModule.provide, and create returns one shared instance.
 */
package ng.jiji.app.ui.pro_sales.daily_budget;

import dagger.internal.Factory;

public final class ProSalesDailyBudgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProSalesDailyBudgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProSalesDailyBudgetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the stateless singleton until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ProSalesDailyBudgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProSalesDailyBudgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
