/*
 * Declares the one method through which a Hilt component fills a
 * ChatSuggestFieldsBottomDialogFragment's dependencies.
 */
package ng.jiji.app.ui.chat;

public interface ChatSuggestFieldsBottomDialogFragment_GeneratedInjector {
  void injectChatSuggestFieldsBottomDialogFragment(
      ChatSuggestFieldsBottomDialogFragment chatSuggestFieldsBottomDialogFragment);
}
