/*
 * Declares the member-injection method for ProSalesGuidesFragment instances.
 */
package ng.jiji.app.ui.pro_sales.guides;

public interface ProSalesGuidesFragment_GeneratedInjector {
  void injectProSalesGuidesFragment(ProSalesGuidesFragment proSalesGuidesFragment);
}
