/*
 * Exposes KeyModule's constant true as a stateless Dagger Factory. One instance is shared, and a
 * holder class creates it lazily on first use.
 */
package ng.jiji.app.ui.settings.user.delete;

import dagger.internal.Factory;

public final class UserDeleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserDeleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initializes on first access, so the instance is built once, on the first
    // create call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule.provide so the value is kept in one place.
    return UserDeleteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UserDeleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserDeleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
