/*
 * Builds SellOnlineViewModel instances for Dagger from two held providers. The constructor only
 * stores them, get resolves the profile manager and app preferences, and newInstance passes them
 * to the view model constructor. How often a new dependency object appears depends on each
 * binding's scope.
 */
package ng.jiji.app.ui.info.sell_online;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.managers.ProfileManager;

public final class SellOnlineViewModel_Factory implements Factory<SellOnlineViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SellOnlineViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SellOnlineViewModel get() {
    // Both providers are resolved again on every call, in constructor-parameter order.
    return newInstance(profileManagerProvider.get(), appPreferencesProvider.get());
  }

  public static SellOnlineViewModel_Factory create(Provider<ProfileManager> profileManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SellOnlineViewModel_Factory(profileManagerProvider, appPreferencesProvider);
  }

  /**
   * Static, so callers that hold both dependencies can build the view model directly.
   */
  public static SellOnlineViewModel newInstance(ProfileManager profileManager,
      AppPreferences appPreferences) {
    return new SellOnlineViewModel(profileManager, appPreferences);
  }
}
