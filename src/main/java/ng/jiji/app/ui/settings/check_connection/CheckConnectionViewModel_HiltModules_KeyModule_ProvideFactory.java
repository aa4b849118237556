/*
 * Supplies KeyModule's entry to Dagger as a Boolean. get() and the static provide() both defer to
 * KeyModule.provide(), so they always yield true. create() returns one shared instance.
 */
package ng.jiji.app.ui.settings.check_connection;

import dagger.internal.Factory;

public final class CheckConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckConnectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder only when create() first reads INSTANCE, so creation is lazy
     * and thread-safe.
     */
    private static final CheckConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
