/*
 * Serves KeyModule's marker through Dagger's Factory interface as a lazily built singleton. Both
 * get and provide delegate to KeyModule.provide and return true.
 */
package ng.jiji.app.ui.settings.user.kyc;

import dagger.internal.Factory;

public final class KycViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KycViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KycViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom defers creation of INSTANCE until create first runs. Class loading makes that
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final KycViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KycViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
