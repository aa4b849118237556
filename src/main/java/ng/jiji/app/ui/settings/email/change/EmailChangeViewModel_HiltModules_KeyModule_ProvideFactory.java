package ng.jiji.app.ui.settings.email.change;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide as a Factory of Boolean. get and the static provide both end in that
 * method, which returns true.
 */
public final class EmailChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmailChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmailChangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates the single shared instance only when create first reads this holder class.
   */
  private static final class InstanceHolder {
    private static final EmailChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
