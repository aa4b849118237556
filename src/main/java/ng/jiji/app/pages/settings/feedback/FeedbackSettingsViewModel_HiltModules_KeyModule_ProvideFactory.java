/*
 * Supplies FeedbackSettingsViewModel's key-set entry: get and provide both delegate to
 * KeyModule.provide, which returns true. The factory holds no state, so create returns one shared
 * instance built lazily by the holder class.
 */
package ng.jiji.app.pages.settings.feedback;

import dagger.internal.Factory;

public final class FeedbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
