/*
 * Builds UserDeleteViewModel instances for Dagger. Each get call pulls a JijiApi and a
 * ProfileManager from the two stored providers. It then hands them through newInstance to the view
 * model constructor. Any sharing of those dependencies depends on how the providers are scoped.
 */
package ng.jiji.app.ui.settings.user.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class UserDeleteViewModel_Factory implements Factory<UserDeleteViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public UserDeleteViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public UserDeleteViewModel get() {
    // The providers are asked on every call, so each call yields a new view model.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static UserDeleteViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new UserDeleteViewModel_Factory(apiProvider, profileManagerProvider);
  }

  /**
   * Constructs the view model directly from dependencies the caller already has, without using the
   * providers.
   */
  public static UserDeleteViewModel newInstance(JijiApi api, ProfileManager profileManager) {
    return new UserDeleteViewModel(api, profileManager);
  }
}
