/*
 * Declares one method that fills the injectable members of a given ProSalesDailyBudgetFragment.
 */
package ng.jiji.app.ui.pro_sales.daily_budget;

public interface ProSalesDailyBudgetFragment_GeneratedInjector {
  void injectProSalesDailyBudgetFragment(ProSalesDailyBudgetFragment proSalesDailyBudgetFragment);
}
