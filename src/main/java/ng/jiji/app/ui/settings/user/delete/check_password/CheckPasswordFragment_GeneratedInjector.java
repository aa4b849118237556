/*
 * Declares the injection entry point that Hilt's component implements to supply
 * CheckPasswordFragment's dependencies.
 */
package ng.jiji.app.ui.settings.user.delete.check_password;

public interface CheckPasswordFragment_GeneratedInjector {
  void injectCheckPasswordFragment(CheckPasswordFragment checkPasswordFragment);
}
