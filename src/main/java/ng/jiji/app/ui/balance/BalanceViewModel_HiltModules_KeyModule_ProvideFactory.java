/*
 * Wraps KeyModule.provide as a Dagger factory. It holds no state, so create always returns the one
 * lazily built instance held in InstanceHolder.
 */
package ng.jiji.app.ui.balance;

import dagger.internal.Factory;

public final class BalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BalanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this field the first time InstanceHolder is touched, which gives
     * thread-safe lazy creation without locking.
     */
    private static final BalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
