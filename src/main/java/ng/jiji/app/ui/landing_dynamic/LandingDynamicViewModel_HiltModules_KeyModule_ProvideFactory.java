/*
 * Exposes KeyModule's constant true for LandingDynamicViewModel as a Dagger Factory, delegating to
 * KeyModule.provide rather than repeating the value.
 */
package ng.jiji.app.ui.landing_dynamic;

import dagger.internal.Factory;

public final class LandingDynamicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LandingDynamicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LandingDynamicViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is built on the first create call, and JVM class initialization ensures
   * it is built once.
   */
  private static final class InstanceHolder {
    private static final LandingDynamicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandingDynamicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
