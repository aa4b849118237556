/*
 * Dagger factory for the KeyModule provider. It has no fields, so create() returns one instance
 * held in a holder class that loads on first use. get() boxes the constant true that the module
 * returns.
 */
package ng.jiji.app.ui.settings.phone_numbers.change;

import dagger.internal.Factory;

public final class PhoneChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneChangeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
