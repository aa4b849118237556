/*
 * Builds AboutViewModel objects as a Dagger Factory from four dependencies: user preferences,
 * profile manager, config provider and domains provider. The constructor keeps one Provider per
 * dependency. get resolves all of them on each call and forwards them to newInstance, which calls
 * the AboutViewModel constructor. create is a static alias for the constructor, and newInstance
 * serves callers that already hold the resolved objects.
 */
package ng.jiji.app.ui.settings.about;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.DomainsProvider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<DomainsProvider> domainsProvider;

  /**
   * Only the Providers are stored here; nothing is fetched until get, so a missing binding shows
   * up at get time.
   */
  public AboutViewModel_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.configProvider = configProvider;
    this.domainsProvider = domainsProvider;
  }

  /**
   * Every call creates a new AboutViewModel. Whether the dependencies are shared across calls
   * depends on how each Provider is scoped. Arguments are resolved left to right in newInstance's
   * order.
   */
  @Override
  public AboutViewModel get() {
    return newInstance(userPreferencesProvider.get(), profileManagerProvider.get(), configProvider.get(), domainsProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new AboutViewModel_Factory(userPreferencesProvider, profileManagerProvider, configProvider, domainsProvider);
  }

  /**
   * This is the single construction path, and get delegates to it. A change to the AboutViewModel
   * constructor must be matched here and in get.
   */
  public static AboutViewModel newInstance(UserPreferences userPreferences,
      ProfileManager profileManager, ConfigProvider configProvider,
      DomainsProvider domainsProvider) {
    return new AboutViewModel(userPreferences, profileManager, configProvider, domainsProvider);
  }
}
