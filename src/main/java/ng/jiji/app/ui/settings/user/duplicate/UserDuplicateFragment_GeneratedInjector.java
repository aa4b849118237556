/*
 * Declares the injection entry point that Hilt's component implements to fill
 * UserDuplicateFragment's dependencies.
 */
package ng.jiji.app.ui.settings.user.duplicate;

public interface UserDuplicateFragment_GeneratedInjector {
  void injectUserDuplicateFragment(UserDuplicateFragment userDuplicateFragment);
}
