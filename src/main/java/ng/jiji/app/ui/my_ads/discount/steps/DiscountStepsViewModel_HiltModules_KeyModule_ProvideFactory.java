/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. create returns a single shared
 * instance held in a nested class, and get calls through to the static provide.
 */
package ng.jiji.app.ui.my_ads.discount.steps;

import dagger.internal.Factory;

public final class DiscountStepsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscountStepsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscountStepsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when this holder class is first initialized, that is, on the first
   * create call.
   */
  private static final class InstanceHolder {
    private static final DiscountStepsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountStepsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
