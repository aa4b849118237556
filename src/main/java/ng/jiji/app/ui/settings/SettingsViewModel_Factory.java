/*
 * Builds SettingsViewModel objects as a Dagger Factory from four dependencies: app preferences,
 * profile manager, the main API and the CRM API. The constructor stores a Provider for each one.
 * get resolves all four on every call and passes them to newInstance, which calls the view model
 * constructor. create is a static alias for the constructor.
 */
package ng.jiji.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.ApiCrm;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.managers.ProfileManager;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<ApiCrm> apiCrmProvider;

  /**
   * The constructor only stores the Providers; resolution is deferred until get.
   */
  public SettingsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> apiProvider,
      Provider<ApiCrm> apiCrmProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.apiProvider = apiProvider;
    this.apiCrmProvider = apiCrmProvider;
  }

  /**
   * Each call yields a new SettingsViewModel. Its arguments are resolved left to right, so if one
   * Provider throws, the later ones are never asked.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(appPreferencesProvider.get(), profileManagerProvider.get(), apiProvider.get(), apiCrmProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> apiProvider,
      Provider<ApiCrm> apiCrmProvider) {
    return new SettingsViewModel_Factory(appPreferencesProvider, profileManagerProvider, apiProvider, apiCrmProvider);
  }

  /**
   * newInstance is the one place that calls the SettingsViewModel constructor, and get goes
   * through it. The parameter order here fixes the order of arguments in get.
   */
  public static SettingsViewModel newInstance(AppPreferences appPreferences,
      ProfileManager profileManager, JijiApi api, ApiCrm apiCrm) {
    return new SettingsViewModel(appPreferences, profileManager, api, apiCrm);
  }
}
