/*
 * Wraps KeyModule's constant true as a Dagger Factory of Boolean. Both get and the static provide
 * delegate to KeyModule.provide. create returns one shared instance, which the nested holder class
 * builds on first use through Java class initialisation.
 */
package ng.jiji.app.ui.select.single;

import dagger.internal.Factory;

public final class SingleSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide is autoboxed to Boolean to satisfy the Factory interface.
    return provide();
  }

  public static SingleSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SingleSelectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SingleSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SingleSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
