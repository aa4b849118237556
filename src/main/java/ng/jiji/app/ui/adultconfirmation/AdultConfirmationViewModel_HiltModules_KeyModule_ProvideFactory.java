/*
 * Exposes the key module's presence marker as a Dagger factory. One shared instance lives in a
 * nested holder class that the JVM initializes on first use, so create() always returns the same
 * object, and get() always yields true.
 */
package ng.jiji.app.ui.adultconfirmation;

import dagger.internal.Factory;

public final class AdultConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdultConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdultConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdultConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdultConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
