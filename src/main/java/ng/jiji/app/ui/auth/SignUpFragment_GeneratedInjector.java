/*
 * Declares the one method through which a SignUpFragment receives its injected members.
 */
package ng.jiji.app.ui.auth;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
