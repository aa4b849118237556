/*
 * Declares the one method the dependency graph calls to inject fields into a UserDeleteFragment.
 */
package ng.jiji.app.ui.settings.user.delete;

public interface UserDeleteFragment_GeneratedInjector {
  void injectUserDeleteFragment(UserDeleteFragment userDeleteFragment);
}
