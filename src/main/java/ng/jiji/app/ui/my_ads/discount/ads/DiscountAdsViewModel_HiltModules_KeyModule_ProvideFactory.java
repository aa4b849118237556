/*
 * Adapts KeyModule.provide to the Factory of Boolean interface. create always returns the same
 * instance, and get passes the call on to the static provide.
 */
package ng.jiji.app.ui.my_ads.discount.ads;

import dagger.internal.Factory;

public final class DiscountAdsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscountAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscountAdsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The lazy holder defers building INSTANCE until create first reads it, relying on Java class
   * initialization rules.
   */
  private static final class InstanceHolder {
    private static final DiscountAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountAdsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
