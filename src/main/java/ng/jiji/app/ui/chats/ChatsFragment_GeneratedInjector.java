/*
 * Declares the entry point Hilt uses to inject a ChatsFragment's members.
 */
package ng.jiji.app.ui.chats;

public interface ChatsFragment_GeneratedInjector {
  void injectChatsFragment(ChatsFragment chatsFragment);
}
