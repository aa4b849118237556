/*
 * Declares the one method through which LandingDiscountFragment receives its injected members.
 */
package ng.jiji.app.ui.landing_discount;

public interface LandingDiscountFragment_GeneratedInjector {
  void injectLandingDiscountFragment(LandingDiscountFragment landingDiscountFragment);
}
