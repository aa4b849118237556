/*
 * Lets the component inject dependencies into a given PasswordForgotFragment instance.
 */
package ng.jiji.app.ui.settings.password.forgot;

public interface PasswordForgotFragment_GeneratedInjector {
    void injectPasswordForgotFragment(PasswordForgotFragment passwordForgotFragment);
}
