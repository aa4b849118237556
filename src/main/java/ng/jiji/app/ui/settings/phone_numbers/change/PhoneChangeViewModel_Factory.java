/*
 * Builds PhoneChangeViewModel instances for Dagger. The factory stores a provider for each of the
 * three constructor dependencies. get() resolves them and passes them to newInstance, which calls
 * the constructor with the API, the profile manager and the config provider, in that order.
 */
package ng.jiji.app.ui.settings.phone_numbers.change;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.managers.ProfileManager;

public final class PhoneChangeViewModel_Factory implements Factory<PhoneChangeViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  public PhoneChangeViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PhoneChangeViewModel get() {
    // Each call asks every provider again. Instance sharing therefore depends on how those
    // providers are scoped.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get(), configProvider.get());
  }

  public static PhoneChangeViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider) {
    return new PhoneChangeViewModel_Factory(jijiApiProvider, profileManagerProvider, configProvider);
  }

  /**
   * Lets callers that already hold concrete dependencies build the view model directly, with no
   * providers involved.
   */
  public static PhoneChangeViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager,
      ConfigProvider configProvider) {
    return new PhoneChangeViewModel(jijiApi, profileManager, configProvider);
  }
}
