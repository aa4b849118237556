/*
 * Declares the one method through which a Hilt component fills a ChatDialogFragment's
 * dependencies.
 */
package ng.jiji.app.ui.chat;

public interface ChatDialogFragment_GeneratedInjector {
  void injectChatDialogFragment(ChatDialogFragment chatDialogFragment);
}
