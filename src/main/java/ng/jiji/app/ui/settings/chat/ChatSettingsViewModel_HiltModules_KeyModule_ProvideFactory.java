/*
 * Exposes KeyModule's entry to Dagger as a Boolean. get() and the static provide() both defer to
 * KeyModule.provide() and so always return true. A single instance is shared through create().
 */
package ng.jiji.app.ui.settings.chat;

import dagger.internal.Factory;

public final class ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Because the holder is initialised on first access, the instance is built lazily and
     * thread-safely without explicit locking.
     */
    private static final ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
