/*
 * Supplies KeyModule's marker value via Dagger's Factory interface as one shared instance. Both
 * get and the static provide forward to KeyModule.provide, so both always return true.
 */
package ng.jiji.app.ui.settings.user.verify_identity;

import dagger.internal.Factory;

public final class VerifyIdentityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerifyIdentityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyIdentityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is created on the first call to create, and class initialization
   * keeps that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final VerifyIdentityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyIdentityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
