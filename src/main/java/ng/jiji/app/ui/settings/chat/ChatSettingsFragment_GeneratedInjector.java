/*
 * Declares the one method through which a ChatSettingsFragment receives its injected dependencies.
 */
package ng.jiji.app.ui.settings.chat;

public interface ChatSettingsFragment_GeneratedInjector {
  void injectChatSettingsFragment(ChatSettingsFragment chatSettingsFragment);
}
