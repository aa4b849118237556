/*
 * Creates CheckPasswordViewModel objects for dependency injection. The factory keeps providers for
 * the API client and the profile manager. Each get resolves both providers and passes the results
 * through newInstance to the constructor.
 */
package ng.jiji.app.ui.settings.user.delete.check_password;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class CheckPasswordViewModel_Factory implements Factory<CheckPasswordViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public CheckPasswordViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public CheckPasswordViewModel get() {
    // Both providers are queried again on every get. Whether the view model shares JijiApi and
    // ProfileManager with other objects therefore depends on how those bindings are scoped.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static CheckPasswordViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new CheckPasswordViewModel_Factory(apiProvider, profileManagerProvider);
  }

  /**
   * Being static, this lets callers that already hold both dependencies build the view model
   * without a factory instance.
   */
  public static CheckPasswordViewModel newInstance(JijiApi api, ProfileManager profileManager) {
    return new CheckPasswordViewModel(api, profileManager);
  }
}
