/*
 * Exposes KeyModule.provide, which always returns true, as a Dagger Factory of Boolean. Every call
 * to create returns the same shared instance, and get boxes the result of provide.
 */
package ng.jiji.app.ui.settings.business_details.delivery_option;

import dagger.internal.Factory;

public final class DeliveryOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryOptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create, so the JVM builds the single
   * instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DeliveryOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryOptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
