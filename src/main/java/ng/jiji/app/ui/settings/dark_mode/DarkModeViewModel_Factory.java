/*
 * Builds DarkModeViewModel instances for Dagger from a provider of AppPreferences. get() resolves
 * the provider and passes the value through newInstance to the constructor.
 */
package ng.jiji.app.ui.settings.dark_mode;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.AppPreferences;

public final class DarkModeViewModel_Factory implements Factory<DarkModeViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public DarkModeViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DarkModeViewModel get() {
    // The preferences object is requested on each call, so its binding's scope decides whether
    // view models share one.
    return newInstance(appPreferencesProvider.get());
  }

  public static DarkModeViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new DarkModeViewModel_Factory(appPreferencesProvider);
  }

  /**
   * Callers that already hold an AppPreferences can construct the view model here without a
   * provider.
   */
  public static DarkModeViewModel newInstance(AppPreferences appPreferences) {
    return new DarkModeViewModel(appPreferences);
  }
}
