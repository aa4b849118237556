/*
 * Declares the method Dagger calls to inject dependencies into a DiscountTipsFragment.
 */
package ng.jiji.app.ui.my_ads.discount.tips;

public interface DiscountTipsFragment_GeneratedInjector {
  void injectDiscountTipsFragment(DiscountTipsFragment discountTipsFragment);
}
