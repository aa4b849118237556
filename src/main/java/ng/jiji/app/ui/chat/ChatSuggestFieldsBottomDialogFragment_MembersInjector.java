/*
 * Fills the fieldsManager field of a ChatSuggestFieldsBottomDialogFragment that already exists.
 * injectMembers resolves the single stored provider and assigns the value through
 * injectFieldsManager.
 */
package ng.jiji.app.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.ui.post_ad.FieldsManager;

public final class ChatSuggestFieldsBottomDialogFragment_MembersInjector implements MembersInjector<ChatSuggestFieldsBottomDialogFragment> {
  private final Provider<FieldsManager> fieldsManagerProvider;

  public ChatSuggestFieldsBottomDialogFragment_MembersInjector(
      Provider<FieldsManager> fieldsManagerProvider) {
    this.fieldsManagerProvider = fieldsManagerProvider;
  }

  public static MembersInjector<ChatSuggestFieldsBottomDialogFragment> create(
      Provider<FieldsManager> fieldsManagerProvider) {
    return new ChatSuggestFieldsBottomDialogFragment_MembersInjector(fieldsManagerProvider);
  }

  @Override
  public void injectMembers(ChatSuggestFieldsBottomDialogFragment instance) {
    // The provider is resolved on every call, so repeating the injection may assign a different
    // FieldsManager.
    injectFieldsManager(instance, fieldsManagerProvider.get());
  }

  public static void injectFieldsManager(ChatSuggestFieldsBottomDialogFragment instance,
      FieldsManager fieldsManager) {
    // The field is assigned directly, so it must not be private; the value is not checked for
    // null.
    instance.fieldsManager = fieldsManager;
  }
}
