/*
 * Supplies the guides view model's key-set flag as a Factory<Boolean>. get and the static provide
 * both return KeyModule.provide(), and create always returns the one shared instance.
 */
package ng.jiji.app.ui.pro_sales.guides;

import dagger.internal.Factory;

public final class ProSalesGuidesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProSalesGuidesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProSalesGuidesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loading this holder on first use of create makes the single stateless instance lazily.
   */
  private static final class InstanceHolder {
    private static final ProSalesGuidesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProSalesGuidesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
