/*
 * Builds VerifyIdentityViewModel objects for dependency injection from five providers: API client,
 * profile manager, file helper, the app's GsonProvider and its ConfigProvider. The constructor
 * only stores them. Each get resolves all five and hands them to newInstance, which calls the view
 * model's constructor; create is the static way to build the factory.
 */
package ng.jiji.app.ui.settings.user.verify_identity;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;

public final class VerifyIdentityViewModel_Factory implements Factory<VerifyIdentityViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<FileHelper> fileHelperProvider;

  /**
   * Despite its name, this field is a Provider wrapping the app's GsonProvider type. Calling get
   * on it returns a GsonProvider, not a Gson.
   */
  private final Provider<GsonProvider> gsonProvider;

  /**
   * Likewise, get here returns a ConfigProvider instance, which is then passed on to the view
   * model.
   */
  private final Provider<ConfigProvider> configProvider;

  public VerifyIdentityViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<FileHelper> fileHelperProvider,
      Provider<GsonProvider> gsonProvider, Provider<ConfigProvider> configProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  @Override
  public VerifyIdentityViewModel get() {
    // All five providers are queried per call, in constructor order. Unscoped bindings therefore
    // give each VerifyIdentityViewModel its own objects.
    return newInstance(apiProvider.get(), profileManagerProvider.get(), fileHelperProvider.get(), gsonProvider.get(), configProvider.get());
  }

  public static VerifyIdentityViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<FileHelper> fileHelperProvider,
      Provider<GsonProvider> gsonProvider, Provider<ConfigProvider> configProvider) {
    return new VerifyIdentityViewModel_Factory(apiProvider, profileManagerProvider, fileHelperProvider, gsonProvider, configProvider);
  }

  /**
   * Static so ready instances can be turned into a view model without a factory. Its parameter
   * order must stay in step with VerifyIdentityViewModel's constructor.
   */
  public static VerifyIdentityViewModel newInstance(JijiApi api, ProfileManager profileManager,
      FileHelper fileHelper, GsonProvider gsonProvider, ConfigProvider configProvider) {
    return new VerifyIdentityViewModel(api, profileManager, fileHelper, gsonProvider, configProvider);
  }
}
