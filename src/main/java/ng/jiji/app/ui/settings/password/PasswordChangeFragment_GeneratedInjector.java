/*
 * Lets the component inject dependencies into a given PasswordChangeFragment instance.
 */
package ng.jiji.app.ui.settings.password;

public interface PasswordChangeFragment_GeneratedInjector {
    void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment);
}
