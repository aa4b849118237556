/*
 * Supplies KeyModule's marker value as a Dagger Factory. get() boxes the true returned by
 * KeyModule.provide().
 */
package ng.jiji.app.ui.profile.biz_loan;

import dagger.internal.Factory;

public final class BizLoanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  public static BizLoanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BizLoanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested class on first access to INSTANCE, which gives lazy,
   * thread-safe creation without locking.
   */
  private static final class InstanceHolder {
    private static final BizLoanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BizLoanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
