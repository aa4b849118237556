/*
 * Creates SignUpViewModel instances from five dependency providers. get resolves each provider and
 * passes the values to newInstance, which calls the constructor; create only wraps the providers
 * in a new factory. All of these keep one argument order, which must match SignUpViewModel's
 * constructor.
 */
package ng.jiji.app.ui.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.managers.ProfileManager;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<IDeviceIDProvider> deviceIdProvider;

  private final Provider<JijiApi> jijiApiProvider;

  /**
   * Stores the providers without resolving them; resolution happens on each get.
   */
  public SignUpViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<IDeviceIDProvider> deviceIdProvider, Provider<JijiApi> jijiApiProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.configProvider = configProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Every call pulls fresh values from all five providers in constructor order and returns a new
    // view model. An exception from any provider aborts construction.
    return newInstance(appPreferencesProvider.get(), profileManagerProvider.get(), configProvider.get(), deviceIdProvider.get(), jijiApiProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<IDeviceIDProvider> deviceIdProvider, Provider<JijiApi> jijiApiProvider) {
    return new SignUpViewModel_Factory(appPreferencesProvider, profileManagerProvider, configProvider, deviceIdProvider, jijiApiProvider);
  }

  public static SignUpViewModel newInstance(AppPreferences appPreferences,
      ProfileManager profileManager, ConfigProvider configProvider,
      IDeviceIDProvider deviceIdProvider, JijiApi jijiApi) {
    // The arguments go through unchanged. A new constructor parameter requires a matching field,
    // constructor parameter, create parameter and get argument in this class.
    return new SignUpViewModel(appPreferences, profileManager, configProvider, deviceIdProvider, jijiApi);
  }
}
