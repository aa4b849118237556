/*
 * Wraps KeyModule.provide as a Factory<Boolean>: get() delegates to it, and create() returns one
 * shared instance.
 */
package ng.jiji.app.ui.settings.phone_numbers;

import dagger.internal.Factory;

public final class PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneNumbersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the singleton until create() first touches it, relying on class
   * initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
