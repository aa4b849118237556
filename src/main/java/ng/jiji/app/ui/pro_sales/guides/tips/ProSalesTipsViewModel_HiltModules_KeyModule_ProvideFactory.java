/*
 * Wraps KeyModule's key-set flag for the tips view model in a Factory<Boolean>. Both get and the
 * static provide forward to KeyModule.provide, and create hands back a single shared instance.
 */
package ng.jiji.app.ui.pro_sales.guides.tips;

import dagger.internal.Factory;

public final class ProSalesTipsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProSalesTipsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProSalesTipsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder makes INSTANCE only when create first touches it.
   */
  private static final class InstanceHolder {
    private static final ProSalesTipsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProSalesTipsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
