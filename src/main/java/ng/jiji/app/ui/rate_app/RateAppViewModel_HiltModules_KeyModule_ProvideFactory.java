/*
 * Supplies RateAppViewModel's KeyModule marker as a Dagger Factory. get() boxes the true from
 * KeyModule.provide().
 */
package ng.jiji.app.ui.rate_app;

import dagger.internal.Factory;

public final class RateAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory is stateless, so one shared instance is returned each time.
   */
  public static RateAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RateAppViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested class on first access to INSTANCE, which gives lazy,
   * thread-safe creation without locking.
   */
  private static final class InstanceHolder {
    private static final RateAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RateAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
