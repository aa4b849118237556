/*
 * Declares the member-injection method for ProSalesStepsFragment instances.
 */
package ng.jiji.app.ui.pro_sales.steps;

public interface ProSalesStepsFragment_GeneratedInjector {
  void injectProSalesStepsFragment(ProSalesStepsFragment proSalesStepsFragment);
}
