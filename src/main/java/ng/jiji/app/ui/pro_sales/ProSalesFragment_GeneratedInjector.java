/*
 * Declares the hook a Dagger component implements to inject a ProSalesFragment's fields.
 */
package ng.jiji.app.ui.pro_sales;

public interface ProSalesFragment_GeneratedInjector {
  void injectProSalesFragment(ProSalesFragment proSalesFragment);
}
