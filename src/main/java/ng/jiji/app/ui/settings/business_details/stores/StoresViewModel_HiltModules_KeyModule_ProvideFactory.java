/*
 * Hands KeyModule's map entry to Dagger as a boxed Boolean. Both get() and the static provide()
 * defer to KeyModule.provide(), so they always yield true.
 */
package ng.jiji.app.ui.settings.business_details.stores;

import dagger.internal.Factory;

public final class StoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoresViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised only on the first create() call, which gives lazy,
     * thread-safe creation of the single instance.
     */
    private static final StoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
