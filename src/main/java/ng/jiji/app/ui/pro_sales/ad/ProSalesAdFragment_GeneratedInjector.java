package ng.jiji.app.ui.pro_sales.ad;

/**
 * Hilt has the fragment's component implement this, so the fragment's injected fields are filled
 * when it is attached.
 */
public interface ProSalesAdFragment_GeneratedInjector {
  void injectProSalesAdFragment(ProSalesAdFragment proSalesAdFragment);
}
