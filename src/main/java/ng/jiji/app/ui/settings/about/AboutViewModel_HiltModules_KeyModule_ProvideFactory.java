/*
 * Presents KeyModule's constant true as a Dagger Factory of Boolean. get and the static provide
 * both forward to KeyModule.provide. create returns a single shared instance, which the nested
 * holder class builds lazily on first access.
 */
package ng.jiji.app.ui.settings.about;

import dagger.internal.Factory;

public final class AboutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean returned by provide is autoboxed to Boolean to match the Factory type.
    return provide();
  }

  public static AboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AboutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
