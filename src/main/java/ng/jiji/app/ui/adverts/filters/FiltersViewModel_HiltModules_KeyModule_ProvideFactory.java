/*
 * Supplies the constant key-set flag for FiltersViewModel by delegating to KeyModule.provide.
 */
package ng.jiji.app.ui.adverts.filters;

import dagger.internal.Factory;

public final class FiltersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FiltersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FiltersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder postpones creating the shared stateless instance until create() first reads
   * INSTANCE, and class initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final FiltersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FiltersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
