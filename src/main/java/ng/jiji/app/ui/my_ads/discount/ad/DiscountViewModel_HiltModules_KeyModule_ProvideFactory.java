/*
 * Turns KeyModule.provide into a Dagger Factory of Boolean. create returns one shared instance,
 * and both get and provide end in KeyModule.provide.
 */
package ng.jiji.app.ui.my_ads.discount.ad;

import dagger.internal.Factory;

public final class DiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first touched, which happens on the first
   * call to create.
   */
  private static final class InstanceHolder {
    private static final DiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
