/*
 * Builds PhoneAddConfirmSmsViewModel instances for Dagger. The factory keeps one provider per
 * constructor dependency. Each get() pulls a value from every provider and hands the three values
 * to newInstance, which calls the constructor in the order API, profile manager, user preferences.
 */
package ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;

public final class PhoneAddConfirmSmsViewModel_Factory implements Factory<PhoneAddConfirmSmsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public PhoneAddConfirmSmsViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public PhoneAddConfirmSmsViewModel get() {
    // Providers are resolved on every call. Whether two view models share a dependency is
    // therefore decided by the scope behind each provider, not by this factory.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get(), userPreferencesProvider.get());
  }

  public static PhoneAddConfirmSmsViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new PhoneAddConfirmSmsViewModel_Factory(jijiApiProvider, profileManagerProvider, userPreferencesProvider);
  }

  /**
   * Static route for callers that already hold the dependencies, so they can build the view model
   * without wrapping them in providers.
   */
  public static PhoneAddConfirmSmsViewModel newInstance(JijiApi jijiApi,
      ProfileManager profileManager, UserPreferences userPreferences) {
    return new PhoneAddConfirmSmsViewModel(jijiApi, profileManager, userPreferences);
  }
}
