/*
 * Supplies the true marker from KeyModule as a Dagger Factory, and create hands back one shared
 * instance.
 */
package ng.jiji.app.ui.home.sub_category;

import dagger.internal.Factory;

public final class SubCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubCategoriesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the single instance is built
   * lazily and once, with JVM class initialization guarding concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final SubCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
