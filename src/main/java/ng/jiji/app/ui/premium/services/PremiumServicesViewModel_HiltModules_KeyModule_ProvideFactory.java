/*
 * Supplies the boolean for PremiumServicesViewModel's key-set entry. Both get and provide delegate
 * to KeyModule.provide, and create always returns the same shared instance.
 */
package ng.jiji.app.ui.premium.services;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumServicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the constant true into a Boolean so it fits the generic Factory interface.
  @Override
  public Boolean get() {
    return provide();
  }

  public static PremiumServicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PremiumServicesViewModel_HiltModules.KeyModule.provide();
  }

  // The factory is stateless, so a single shared instance is enough. Java creates it only when
  // create first touches this holder class.
  private static final class InstanceHolder {
    private static final PremiumServicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumServicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
