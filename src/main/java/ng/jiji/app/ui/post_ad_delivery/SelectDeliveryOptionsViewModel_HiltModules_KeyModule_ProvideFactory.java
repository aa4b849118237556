/*
 * Supplies the boolean for KeyModule's key-set entry. Both get and provide delegate to
 * KeyModule.provide. The create method hands out one shared instance.
 */
package ng.jiji.app.ui.post_ad_delivery;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectDeliveryOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the constant true from provide into a Boolean, because the Factory interface is generic.
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectDeliveryOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectDeliveryOptionsViewModel_HiltModules.KeyModule.provide();
  }

  // The factory holds no state, so one instance can be shared. Java initializes this holder class
  // only on the first call to create, which defers building the instance.
  private static final class InstanceHolder {
    private static final SelectDeliveryOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDeliveryOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
