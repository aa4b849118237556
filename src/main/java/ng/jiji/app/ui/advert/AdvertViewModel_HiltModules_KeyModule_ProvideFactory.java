/*
 * Wraps the key module's marker as a shared Dagger factory. create() returns one instance from a
 * lazily initialized holder, and get() delegates to KeyModule.provide(), which always returns
 * true.
 */
package ng.jiji.app.ui.advert;

import dagger.internal.Factory;

public final class AdvertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdvertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
