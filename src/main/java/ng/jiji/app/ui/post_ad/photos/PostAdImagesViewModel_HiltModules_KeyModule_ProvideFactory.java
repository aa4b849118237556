/*
 * Supplies the key-set entry for PostAdImagesViewModel as a Dagger factory by delegating to
 * KeyModule.provide, which always returns true.
 */
package ng.jiji.app.ui.post_ad.photos;

import dagger.internal.Factory;

public final class PostAdImagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostAdImagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostAdImagesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the single instance until create() first runs, and JVM class
   * initialization makes that setup happen once.
   */
  private static final class InstanceHolder {
    private static final PostAdImagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostAdImagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
