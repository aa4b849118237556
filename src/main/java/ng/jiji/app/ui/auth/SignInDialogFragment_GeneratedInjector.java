/*
 * Declares the one method through which a SignInDialogFragment receives its injected members.
 */
package ng.jiji.app.ui.auth;

public interface SignInDialogFragment_GeneratedInjector {
  void injectSignInDialogFragment(SignInDialogFragment signInDialogFragment);
}
