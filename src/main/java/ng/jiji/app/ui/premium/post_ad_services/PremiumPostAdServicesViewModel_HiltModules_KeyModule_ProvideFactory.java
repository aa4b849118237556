/*
 * Supplies the boolean for PremiumPostAdServicesViewModel's key-set entry. Both get and provide
 * delegate to KeyModule.provide, and create returns one shared instance.
 */
package ng.jiji.app.ui.premium.post_ad_services;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumPostAdServicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the constant true into a Boolean because the generic Factory interface requires an
  // object.
  @Override
  public Boolean get() {
    return provide();
  }

  public static PremiumPostAdServicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PremiumPostAdServicesViewModel_HiltModules.KeyModule.provide();
  }

  // The factory holds no state, so one instance is shared. Java initializes this holder only on
  // the first call to create.
  private static final class InstanceHolder {
    private static final PremiumPostAdServicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumPostAdServicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
