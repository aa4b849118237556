/*
 * Declares the Hilt injection entry point for the adult confirmation fragment.
 */
package ng.jiji.app.ui.adultconfirmation;

public interface AdultConfirmationFragment_GeneratedInjector {
  void injectAdultConfirmationFragment(AdultConfirmationFragment adultConfirmationFragment);
}
