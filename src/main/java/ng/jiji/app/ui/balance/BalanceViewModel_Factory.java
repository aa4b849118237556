/*
 * Builds BalanceViewModel instances for Dagger. The constructor stores five providers, get pulls
 * one value from each, and newInstance passes those values to the BalanceViewModel constructor in
 * a fixed order. Whether a dependency is fresh or shared depends on the providers passed in, not
 * on this class.
 */
package ng.jiji.app.ui.balance;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;

public final class BalanceViewModel_Factory implements Factory<BalanceViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GsonProvider> gsonProvider;

  public BalanceViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<JijiApi> apiProvider, Provider<ConfigProvider> configProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<GsonProvider> gsonProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BalanceViewModel get() {
    // Each call resolves every provider again, so each get returns a new BalanceViewModel. The
    // argument order must match the BalanceViewModel constructor exactly.
    return newInstance(profileManagerProvider.get(), apiProvider.get(), configProvider.get(), userPreferencesProvider.get(), gsonProvider.get());
  }

  public static BalanceViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> apiProvider,
      Provider<ConfigProvider> configProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<GsonProvider> gsonProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new BalanceViewModel_Factory(profileManagerProvider, apiProvider, configProvider, userPreferencesProvider, gsonProvider);
  }

  public static BalanceViewModel newInstance(ProfileManager profileManager, JijiApi api,
      ConfigProvider configProvider, UserPreferences userPreferences, GsonProvider gson) {
    // Calls the constructor directly, so a caller that already holds all five dependencies can
    // skip the providers.
    return new BalanceViewModel(profileManager, api, configProvider, userPreferences, gson);
  }
}
