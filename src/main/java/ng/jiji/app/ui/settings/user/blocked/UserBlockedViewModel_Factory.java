/*
 * Builds UserBlockedViewModel instances for Dagger from two stored providers. Each get call
 * fetches a JijiApi and a ProfileManager and passes them through newInstance to the view model
 * constructor. Whether those dependencies are shared across view models is decided by the
 * providers, not by this factory.
 */
package ng.jiji.app.ui.settings.user.blocked;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class UserBlockedViewModel_Factory implements Factory<UserBlockedViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public UserBlockedViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public UserBlockedViewModel get() {
    // Both providers are asked on every call, so each call yields a new view model.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get());
  }

  public static UserBlockedViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new UserBlockedViewModel_Factory(jijiApiProvider, profileManagerProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, without using the providers.
   */
  public static UserBlockedViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager) {
    return new UserBlockedViewModel(jijiApi, profileManager);
  }
}
