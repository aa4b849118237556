/*
 * Exposes KeyModule.provide as a Boolean factory so the graph can read the true marker for
 * FacebookVideoViewModel. The create method always returns one lazily created shared instance.
 */
package ng.jiji.app.ui.video.facebook;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacebookVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FacebookVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FacebookVideoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FacebookVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacebookVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
