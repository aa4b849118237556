/*
 * Presents KeyModule's key-set flag for the steps view model as a Factory<Boolean>. get and the
 * static provide both delegate to KeyModule.provide, and create returns one shared instance.
 */
package ng.jiji.app.ui.pro_sales.steps;

import dagger.internal.Factory;

public final class ProSalesStepsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProSalesStepsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProSalesStepsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the stateless instance lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final ProSalesStepsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProSalesStepsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
