/*
 * Dagger factory for the KeyModule provider. It has no state, so create() returns a single
 * instance kept in a holder class that loads on first access. get() boxes the constant true from
 * the module.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call;

import dagger.internal.Factory;

public final class PhoneChangeConfirmCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneChangeConfirmCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneChangeConfirmCallViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneChangeConfirmCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneChangeConfirmCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
