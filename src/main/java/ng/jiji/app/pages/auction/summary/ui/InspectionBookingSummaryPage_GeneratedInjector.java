/*
 * Declares the single method that performs injection into an InspectionBookingSummaryPage.
 */
package ng.jiji.app.pages.auction.summary.ui;

public interface InspectionBookingSummaryPage_GeneratedInjector {
  void injectInspectionBookingSummaryPage(InspectionBookingSummaryPage inspectionBookingSummaryPage);
}
