/*
 * Declares the one method the dependency graph calls to inject fields into a UserBlockedFragment.
 */
package ng.jiji.app.ui.settings.user.blocked;

public interface UserBlockedFragment_GeneratedInjector {
  void injectUserBlockedFragment(UserBlockedFragment userBlockedFragment);
}
