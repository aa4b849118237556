/*
 * Produces UserDuplicateViewModel objects for dependency injection. The factory stores providers
 * for the API client and the profile manager. Each get resolves both providers and hands the
 * results to newInstance, which calls the constructor.
 */
package ng.jiji.app.ui.settings.user.duplicate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class UserDuplicateViewModel_Factory implements Factory<UserDuplicateViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public UserDuplicateViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public UserDuplicateViewModel get() {
    // Providers are passed in the constructor's parameter order, JijiApi then ProfileManager. A
    // fresh get is made on each provider per view model.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get());
  }

  public static UserDuplicateViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new UserDuplicateViewModel_Factory(jijiApiProvider, profileManagerProvider);
  }

  /**
   * Static so the view model can be built from ready instances without creating a factory first.
   */
  public static UserDuplicateViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager) {
    return new UserDuplicateViewModel(jijiApi, profileManager);
  }
}
