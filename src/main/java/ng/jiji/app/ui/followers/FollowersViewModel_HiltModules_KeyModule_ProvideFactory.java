/*
 * Hands KeyModule's constant boolean to Dagger as a Factory. create always returns the single
 * instance kept in the nested holder class, which is built on first use; get() and provide() both
 * forward to KeyModule.provide().
 */
package ng.jiji.app.ui.followers;

import dagger.internal.Factory;

public final class FollowersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FollowersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FollowersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FollowersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
