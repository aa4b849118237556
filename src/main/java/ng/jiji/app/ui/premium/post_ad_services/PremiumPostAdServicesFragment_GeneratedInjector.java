/*
 * Declares the single method that supplies dependencies to an existing
 * PremiumPostAdServicesFragment instance.
 */
package ng.jiji.app.ui.premium.post_ad_services;

public interface PremiumPostAdServicesFragment_GeneratedInjector {
  void injectPremiumPostAdServicesFragment(PremiumPostAdServicesFragment premiumPostAdServicesFragment);
}
