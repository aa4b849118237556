/*
 * Declares the method that injects dependencies into a given BusinessCompanyFragment.
 */
package ng.jiji.app.ui.settings.business_details.company;

public interface BusinessCompanyFragment_GeneratedInjector {
  void injectBusinessCompanyFragment(BusinessCompanyFragment businessCompanyFragment);
}
