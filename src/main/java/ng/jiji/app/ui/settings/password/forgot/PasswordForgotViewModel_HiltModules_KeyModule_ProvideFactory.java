package ng.jiji.app.ui.settings.password.forgot;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide as a Factory of Boolean. get and the static provide both delegate to
 * that method, which returns true.
 */
public final class PasswordForgotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasswordForgotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordForgotViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates this single shared instance only when create first reads the holder class, so
   * no instance exists before then.
   */
  private static final class InstanceHolder {
    private static final PasswordForgotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordForgotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
