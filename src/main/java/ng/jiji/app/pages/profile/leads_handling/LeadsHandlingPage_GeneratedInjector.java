/*
 * Declares the single hook Dagger uses to inject a LeadsHandlingPage.
 */
package ng.jiji.app.pages.profile.leads_handling;

public interface LeadsHandlingPage_GeneratedInjector {
  void injectLeadsHandlingPage(LeadsHandlingPage leadsHandlingPage);
}
