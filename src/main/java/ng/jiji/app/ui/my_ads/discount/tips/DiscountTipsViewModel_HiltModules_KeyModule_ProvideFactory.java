/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * held in a nested class that loads on first use, and get delegates to the static provide.
 */
package ng.jiji.app.ui.my_ads.discount.tips;

import dagger.internal.Factory;

public final class DiscountTipsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscountTipsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscountTipsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DiscountTipsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountTipsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
