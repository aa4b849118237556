/*
 * Declares the hook a Dagger component implements to inject a ProSalesAdsFragment.
 */
package ng.jiji.app.ui.pro_sales.ads;

public interface ProSalesAdsFragment_GeneratedInjector {
  void injectProSalesAdsFragment(ProSalesAdsFragment proSalesAdsFragment);
}
