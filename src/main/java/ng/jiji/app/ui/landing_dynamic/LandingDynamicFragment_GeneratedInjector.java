/*
 * Declares the single method a Hilt component calls to inject a LandingDynamicFragment.
 */
package ng.jiji.app.ui.landing_dynamic;

public interface LandingDynamicFragment_GeneratedInjector {
    void injectLandingDynamicFragment(LandingDynamicFragment landingDynamicFragment);
}
