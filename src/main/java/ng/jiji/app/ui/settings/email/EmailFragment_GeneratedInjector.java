/*
 * Lets the component inject dependencies into a given EmailFragment instance.
 */
package ng.jiji.app.ui.settings.email;

public interface EmailFragment_GeneratedInjector {
    void injectEmailFragment(EmailFragment emailFragment);
}
