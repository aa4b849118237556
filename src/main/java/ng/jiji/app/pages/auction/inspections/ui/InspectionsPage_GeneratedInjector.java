/*
 * Declares the single method that performs injection into an InspectionsPage.
 */
package ng.jiji.app.pages.auction.inspections.ui;

public interface InspectionsPage_GeneratedInjector {
  void injectInspectionsPage(InspectionsPage inspectionsPage);
}
