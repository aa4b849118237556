/*
 * Declares the injection entry point for an AuthOtpPage.
 */
package ng.jiji.app.pages.auth.otp;

public interface AuthOtpPage_GeneratedInjector {
  void injectAuthOtpPage(AuthOtpPage authOtpPage);
}
