/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. get and the static provide
 * both delegate to KeyModule.provide. create hands back one shared instance, which the nested
 * holder creates lazily on first access.
 */
package ng.jiji.app.ui.seller;

import dagger.internal.Factory;

public final class SellerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide is autoboxed to Boolean for the Factory interface.
    return provide();
  }

  public static SellerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SellerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SellerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
