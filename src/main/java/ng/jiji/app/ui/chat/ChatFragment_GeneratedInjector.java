/*
 * Declares the one method through which a Hilt component fills a ChatFragment's dependencies.
 */
package ng.jiji.app.ui.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
