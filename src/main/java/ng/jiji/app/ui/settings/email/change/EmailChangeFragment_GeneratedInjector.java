/*
 * Lets the component inject dependencies into a given EmailChangeFragment instance.
 */
package ng.jiji.app.ui.settings.email.change;

public interface EmailChangeFragment_GeneratedInjector {
    void injectEmailChangeFragment(EmailChangeFragment emailChangeFragment);
}
