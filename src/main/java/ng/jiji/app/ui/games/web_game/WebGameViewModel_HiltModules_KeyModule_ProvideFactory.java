/*
 * Presents the KeyModule key-set entry as a Factory. Both get() and provide() defer to
 * KeyModule.provide, so the value is always true.
 */
package ng.jiji.app.ui.games.web_game;

import dagger.internal.Factory;

public final class WebGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebGameViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single stateless instance. It is initialized lazily and thread-safely the first time
   * create() touches this class.
   */
  private static final class InstanceHolder {
    private static final WebGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebGameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
