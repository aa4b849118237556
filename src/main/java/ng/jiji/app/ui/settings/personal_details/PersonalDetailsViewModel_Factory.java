/*
 * Builds a PersonalDetailsViewModel from six dependencies held as Providers. get() pulls one value
 * from each Provider and hands them to newInstance, which calls the constructor. create wraps the
 * Providers in a new factory. The argument order in newInstance must match the
 * PersonalDetailsViewModel constructor, since several parameters are passed purely by position.
 */
package ng.jiji.app.ui.settings.personal_details;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.storage.RegionsProvider;

public final class PersonalDetailsViewModel_Factory implements Factory<PersonalDetailsViewModel> {
  /**
   * Providers are kept unresolved, so each get() call resolves them again instead of once when the
   * factory is built.
   */
  private final Provider<JijiApi> apiProvider;

  private final Provider<IDeviceIDProvider> deviceIdProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RegionsProvider> regionsProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public PersonalDetailsViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<IDeviceIDProvider> deviceIdProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<RegionsProvider> regionsProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.apiProvider = apiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.regionsProvider = regionsProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public PersonalDetailsViewModel get() {
    // Each call builds a new view model; the Providers are read in constructor order, api first
    // and fileHelper last.
    return newInstance(apiProvider.get(), deviceIdProvider.get(), appPreferencesProvider.get(), profileManagerProvider.get(), regionsProvider.get(), fileHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call rather than a
   * cached one.
   */
  public static PersonalDetailsViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<IDeviceIDProvider> deviceIdProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<RegionsProvider> regionsProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new PersonalDetailsViewModel_Factory(apiProvider, deviceIdProvider, appPreferencesProvider, profileManagerProvider, regionsProvider, fileHelperProvider);
  }

  /**
   * Skips the Providers so that ready instances can be passed in directly; get() also routes
   * through here.
   */
  public static PersonalDetailsViewModel newInstance(JijiApi api, IDeviceIDProvider deviceIdProvider,
      AppPreferences appPreferences, ProfileManager profileManager, RegionsProvider regionsProvider,
      FileHelper fileHelper) {
    return new PersonalDetailsViewModel(api, deviceIdProvider, appPreferences, profileManager, regionsProvider, fileHelper);
  }
}
