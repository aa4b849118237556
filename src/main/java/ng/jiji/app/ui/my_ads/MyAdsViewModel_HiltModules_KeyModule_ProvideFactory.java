/*
 * Wraps KeyModule's constant true for MyAdsViewModel in a Dagger Factory that delegates to
 * KeyModule.provide.
 */
package ng.jiji.app.ui.my_ads;

import dagger.internal.Factory;

public final class MyAdsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call, since the factory holds no state.
   */
  public static MyAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyAdsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyAdsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
