/*
 * Exposes KeyModule's constant true as a Dagger Factory. create returns one shared instance.
 */
package ng.jiji.app.ui.adverts;

import dagger.internal.Factory;

public final class AdvertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A holder class is used so the JVM creates INSTANCE on first access to create(), without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final AdvertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
