/*
 * Dagger factory for GamesRepository that holds providers for the file helper, preferences and the
 * Gson wrapper. get() resolves them and constructs a new repository on each call. The static
 * create and newInstance give provider-based and direct construction.
 */
package ng.jiji.app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.provider.GsonProvider;

public final class GamesRepository_Factory implements Factory<GamesRepository> {
  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GsonProvider> gsonProvider;

  public GamesRepository_Factory(Provider<FileHelper> fileHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<GsonProvider> gsonProvider) {
    this.fileHelperProvider = fileHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GamesRepository get() {
    // Providers are resolved in constructor-argument order every time, so each call returns a
    // distinct repository.
    return newInstance(fileHelperProvider.get(), appPreferencesProvider.get(), gsonProvider.get());
  }

  public static GamesRepository_Factory create(Provider<FileHelper> fileHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<GsonProvider> gsonProvider) {
    return new GamesRepository_Factory(fileHelperProvider, appPreferencesProvider, gsonProvider);
  }

  /**
   * Builds the repository from ready values, and the arguments must follow the constructor's
   * order.
   */
  public static GamesRepository newInstance(FileHelper fileHelper,
      AppPreferences appPreferences, GsonProvider gsonProvider) {
    return new GamesRepository(fileHelper, appPreferences, gsonProvider);
  }
}
