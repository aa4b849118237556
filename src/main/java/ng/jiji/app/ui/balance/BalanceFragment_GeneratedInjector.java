/*
 * Declares the one method through which a Hilt component fills a BalanceFragment's dependencies.
 */
package ng.jiji.app.ui.balance;

public interface BalanceFragment_GeneratedInjector {
  void injectBalanceFragment(BalanceFragment balanceFragment);
}
