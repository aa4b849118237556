/*
 * Declares the injection entry point that Hilt's component implements to supply KycFragment's
 * dependencies.
 */
package ng.jiji.app.ui.settings.user.kyc;

public interface KycFragment_GeneratedInjector {
  void injectKycFragment(KycFragment kycFragment);
}
