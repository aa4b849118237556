/*
 * Dagger factory for KeyModule.provide(). It holds no state, so create() returns a single instance
 * from a holder class that the JVM initializes on first access. get() boxes the constant true that
 * the module returns.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants;

import dagger.internal.Factory;

public final class PhoneChangeVariantsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneChangeVariantsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneChangeVariantsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneChangeVariantsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneChangeVariantsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
