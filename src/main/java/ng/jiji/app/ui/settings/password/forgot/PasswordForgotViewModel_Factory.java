/*
 * Creates PasswordForgotViewModel objects from an API provider and a profile manager provider.
 * Each get call draws one value from each provider, API first, and hands both to newInstance,
 * which calls the view model constructor. create is a static way to build the same factory as the
 * constructor.
 */
package ng.jiji.app.ui.settings.password.forgot;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class PasswordForgotViewModel_Factory implements Factory<PasswordForgotViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public PasswordForgotViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public PasswordForgotViewModel get() {
    // No instance is kept, so each call builds a new view model.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static PasswordForgotViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new PasswordForgotViewModel_Factory(apiProvider, profileManagerProvider);
  }

  public static PasswordForgotViewModel newInstance(JijiApi api, ProfileManager profileManager) {
    return new PasswordForgotViewModel(api, profileManager);
  }
}
