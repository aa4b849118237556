/*
 * Builds a PhoneAddViewModel from a JijiApi, a ProfileManager and a ConfigProvider, each held as a
 * Provider. get() resolves all three in that order and passes them to newInstance, which calls the
 * constructor. create returns a new factory around the same Providers.
 */
package ng.jiji.app.ui.settings.phone_numbers.add;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.managers.ProfileManager;

public final class PhoneAddViewModel_Factory implements Factory<PhoneAddViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Despite the name, this is a Provider of ConfigProvider; get() unwraps it once per view model.
   */
  private final Provider<ConfigProvider> configProvider;

  public PhoneAddViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PhoneAddViewModel get() {
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get(), configProvider.get());
  }

  public static PhoneAddViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider) {
    return new PhoneAddViewModel_Factory(jijiApiProvider, profileManagerProvider, configProvider);
  }

  public static PhoneAddViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager,
      ConfigProvider configProvider) {
    // The argument order here must stay in step with the PhoneAddViewModel constructor.
    return new PhoneAddViewModel(jijiApi, profileManager, configProvider);
  }
}
