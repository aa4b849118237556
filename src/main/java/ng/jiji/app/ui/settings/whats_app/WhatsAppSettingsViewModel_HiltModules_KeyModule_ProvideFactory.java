/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. Both get and the static provide
 * delegate to it. create hands out one shared instance, which lives in a holder class that is
 * initialized lazily.
 */
package ng.jiji.app.ui.settings.whats_app;

import dagger.internal.Factory;

public final class WhatsAppSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WhatsAppSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhatsAppSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded the first time INSTANCE is read, and JVM class initialization makes
   * that creation thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final WhatsAppSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatsAppSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
