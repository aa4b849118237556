/*
 * Declares one void method, taking a RateAppDialogFragment, for a Dagger component to implement
 * and inject into.
 */
package ng.jiji.app.ui.rate_app;

public interface RateAppDialogFragment_GeneratedInjector {
  void injectRateAppDialogFragment(RateAppDialogFragment fragment);
}
