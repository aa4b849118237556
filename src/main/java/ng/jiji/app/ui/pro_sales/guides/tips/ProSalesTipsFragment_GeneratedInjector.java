/*
 * Declares the member-injection method for ProSalesTipsFragment instances.
 */
package ng.jiji.app.ui.pro_sales.guides.tips;

public interface ProSalesTipsFragment_GeneratedInjector {
  void injectProSalesTipsFragment(ProSalesTipsFragment proSalesTipsFragment);
}
