/*
 * Supplies KeyModule's constant true to Dagger as a Factory. Because the factory has no state, one
 * instance is shared. That instance is created lazily through a holder class.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms;

import dagger.internal.Factory;

public final class PhoneChangeConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneChangeConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is not initialized until its first use, so the single instance is built on
    // the first create call without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that the value is defined in one place, KeyModule.provide.
    return PhoneChangeConfirmSmsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneChangeConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneChangeConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
