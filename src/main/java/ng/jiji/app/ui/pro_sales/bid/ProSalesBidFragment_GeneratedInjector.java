/*
 * Declares the hook a Dagger component implements to inject a ProSalesBidFragment.
 */
package ng.jiji.app.ui.pro_sales.bid;

public interface ProSalesBidFragment_GeneratedInjector {
  void injectProSalesBidFragment(ProSalesBidFragment proSalesBidFragment);
}
