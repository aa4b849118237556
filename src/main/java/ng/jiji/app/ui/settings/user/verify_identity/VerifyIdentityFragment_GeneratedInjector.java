/*
 * Declares the injection entry point that Hilt's component implements to supply
 * VerifyIdentityFragment's dependencies.
 */
package ng.jiji.app.ui.settings.user.verify_identity;

public interface VerifyIdentityFragment_GeneratedInjector {
  void injectVerifyIdentityFragment(VerifyIdentityFragment verifyIdentityFragment);
}
