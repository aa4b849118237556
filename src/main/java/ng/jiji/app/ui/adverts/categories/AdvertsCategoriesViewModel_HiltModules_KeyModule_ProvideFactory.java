/*
 * Exposes KeyModule's constant true as a Dagger Factory. get() and provide() both return that
 * constant.
 */
package ng.jiji.app.ui.adverts.categories;

import dagger.internal.Factory;

public final class AdvertsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance held in a nested class, which the JVM initializes on first access,
   * without explicit locking.
   */
  public static AdvertsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertsCategoriesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdvertsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
