/*
 * Declares one void method, taking a ProfileFragment, for a Dagger component to implement and
 * inject into.
 */
package ng.jiji.app.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment fragment);
}
