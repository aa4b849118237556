/*
 * Declares the single hook through which an InspectionBookingPage receives its injected members.
 */
package ng.jiji.app.pages.auction.booking.ui;

public interface InspectionBookingPage_GeneratedInjector {
  void injectInspectionBookingPage(InspectionBookingPage page);
}
