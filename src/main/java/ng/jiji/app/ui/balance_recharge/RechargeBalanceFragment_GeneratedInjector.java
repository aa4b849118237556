/*
 * Declares the one method through which a Hilt component fills a RechargeBalanceFragment's
 * dependencies.
 */
package ng.jiji.app.ui.balance_recharge;

public interface RechargeBalanceFragment_GeneratedInjector {
  void injectRechargeBalanceFragment(RechargeBalanceFragment rechargeBalanceFragment);
}
