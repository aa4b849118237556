/*
 * Declares the hook through which a component injects dependencies into a LeadsPage.
 */
package ng.jiji.app.pages.profile.leads;

public interface LeadsPage_GeneratedInjector {
    void injectLeadsPage(LeadsPage leadsPage);
}
