/*
 * Exposes the KeyModule key-set entry as a Factory. get() and provide() both delegate to
 * KeyModule.provide, so the value is always true.
 */
package ng.jiji.app.ui.gallery.advert;

import dagger.internal.Factory;

public final class AdvertGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertGalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertGalleryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single stateless instance. It is created the first time create() reads it, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AdvertGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertGalleryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
