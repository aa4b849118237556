/*
 * Declares the single hook Dagger uses to inject an AdvertLeadsPage.
 */
package ng.jiji.app.pages.profile.leads_advert;

public interface AdvertLeadsPage_GeneratedInjector {
  void injectAdvertLeadsPage(AdvertLeadsPage advertLeadsPage);
}
