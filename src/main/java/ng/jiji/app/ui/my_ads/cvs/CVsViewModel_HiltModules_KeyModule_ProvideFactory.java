/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create hands out one shared instance,
 * and get delegates to the static provide.
 */
package ng.jiji.app.ui.my_ads.cvs;

import dagger.internal.Factory;

public final class CVsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CVsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CVsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this nested class, and so builds INSTANCE, only on the first create call.
   */
  private static final class InstanceHolder {
    private static final CVsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CVsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
