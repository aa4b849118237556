/*
 * Supplies the key-set entry declared in KeyModule: get and provide both delegate to
 * KeyModule.provide, which returns true. The factory holds no state, so create returns one shared
 * instance that the holder class builds on first access.
 */
package ng.jiji.app.pages.search_filters.range;

import dagger.internal.Factory;

public final class RangeFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RangeFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RangeFilterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RangeFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RangeFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
