/*
 * Exposes KeyModule's constant true for AdvertLoanViewModel as a Dagger Factory. get boxes the
 * value, and create always returns one shared instance.
 */
package ng.jiji.app.ui.loan;

import dagger.internal.Factory;

public final class AdvertLoanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertLoanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertLoanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AdvertLoanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertLoanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
