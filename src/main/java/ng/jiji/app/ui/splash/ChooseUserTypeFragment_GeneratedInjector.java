/*
 * Declares the single method a Hilt component implements to inject a ChooseUserTypeFragment.
 */
package ng.jiji.app.ui.splash;

public interface ChooseUserTypeFragment_GeneratedInjector {
  void injectChooseUserTypeFragment(ChooseUserTypeFragment chooseUserTypeFragment);
}
