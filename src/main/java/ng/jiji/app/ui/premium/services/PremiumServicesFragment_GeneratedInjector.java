/*
 * Declares the single method that supplies dependencies to an existing PremiumServicesFragment
 * instance.
 */
package ng.jiji.app.ui.premium.services;

public interface PremiumServicesFragment_GeneratedInjector {
  void injectPremiumServicesFragment(PremiumServicesFragment premiumServicesFragment);
}
