/*
 * Wraps KeyModule.provide as a Dagger factory. It has no fields, so create always returns the
 * single instance held in InstanceHolder.
 */
package ng.jiji.app.ui.balance_recharge;

import dagger.internal.Factory;

public final class RechargeBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RechargeBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RechargeBalanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this field on first access to InstanceHolder, which gives lazy, thread-safe
     * creation without explicit locking.
     */
    private static final RechargeBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RechargeBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
