/*
 * Declares the one method through which LandingFragment receives its injected members.
 */
package ng.jiji.app.ui.landing;

public interface LandingFragment_GeneratedInjector {
  void injectLandingFragment(LandingFragment landingFragment);
}
