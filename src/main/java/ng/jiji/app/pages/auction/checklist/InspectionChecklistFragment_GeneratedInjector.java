/*
 * Declares the single method that performs injection into an InspectionChecklistFragment.
 */
package ng.jiji.app.pages.auction.checklist;

public interface InspectionChecklistFragment_GeneratedInjector {
  void injectInspectionChecklistFragment(InspectionChecklistFragment inspectionChecklistFragment);
}
