/*
 * Supplies Hilt with the key-set marker from KeyModule. One shared instance is handed out by
 * create, and both get and the static provide delegate to KeyModule.provide.
 */
package ng.jiji.app.windows.image;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImagePreviewViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building the single instance until create is first called, relying on
  // the JVM's thread-safe class initialization.
  private static final class InstanceHolder {
    private static final ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
