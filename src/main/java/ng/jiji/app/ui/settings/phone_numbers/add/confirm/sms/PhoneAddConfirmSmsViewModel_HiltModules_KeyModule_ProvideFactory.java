/*
 * Dagger factory for KeyModule.provide(). The factory holds no state, so create() returns one
 * shared instance kept in a holder class that the JVM loads on first access. get() boxes the
 * constant true that the module returns.
 */
package ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms;

import dagger.internal.Factory;

public final class PhoneAddConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneAddConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneAddConfirmSmsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneAddConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneAddConfirmSmsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
