/*
 * Exposes KeyModule's marker value through Dagger's Factory interface as a single shared instance.
 * Both get and the static provide delegate to KeyModule.provide, so each returns true.
 */
package ng.jiji.app.ui.settings.user.delete.check_password;

import dagger.internal.Factory;

public final class CheckPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is built on the first call to create, and class initialization
   * makes that creation thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final CheckPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
