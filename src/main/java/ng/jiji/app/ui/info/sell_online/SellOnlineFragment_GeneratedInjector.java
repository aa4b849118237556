/*
 * Declares the one method through which SellOnlineFragment receives its injected members.
 */
package ng.jiji.app.ui.info.sell_online;

public interface SellOnlineFragment_GeneratedInjector {
  void injectSellOnlineFragment(SellOnlineFragment sellOnlineFragment);
}
