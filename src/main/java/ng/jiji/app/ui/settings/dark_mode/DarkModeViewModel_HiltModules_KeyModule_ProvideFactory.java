/*
 * Gives Dagger KeyModule's entry as a Boolean. get() and provide() both defer to
 * KeyModule.provide() and always return true. One shared instance is reached through create().
 */
package ng.jiji.app.ui.settings.dark_mode;

import dagger.internal.Factory;

public final class DarkModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DarkModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DarkModeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building INSTANCE until the first create() call, and JVM class
     * initialisation makes this thread-safe.
     */
    private static final DarkModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DarkModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
