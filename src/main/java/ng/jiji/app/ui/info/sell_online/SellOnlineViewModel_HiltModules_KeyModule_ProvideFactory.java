/*
 * Wraps KeyModule.provide as a Factory of Boolean and shares one lazily created instance of the
 * factory.
 */
package ng.jiji.app.ui.info.sell_online;

import dagger.internal.Factory;

public final class SellOnlineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed here to satisfy Factory<Boolean>.
    return provide();
  }

  public static SellOnlineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the single instance is created then without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SellOnlineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SellOnlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellOnlineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
