/*
 * Builds PhoneChangeConfirmSmsViewModel instances for Dagger. create or the constructor stores
 * three providers, and each get call pulls a JijiApi, a ConfigProvider and a ProfileManager from
 * them. It then passes them to newInstance, which calls the view model constructor with the
 * arguments in that same order. The factory keeps no state beyond the providers, so any caching or
 * scoping of the dependencies is up to the providers themselves.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.managers.ProfileManager;

public final class PhoneChangeConfirmSmsViewModel_Factory implements Factory<PhoneChangeConfirmSmsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public PhoneChangeConfirmSmsViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ConfigProvider> configProvider, Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.configProvider = configProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public PhoneChangeConfirmSmsViewModel get() {
    // The providers are asked again on every call, so each get builds a new view model, even when
    // the dependencies handed to it are shared.
    return newInstance(jijiApiProvider.get(), configProvider.get(), profileManagerProvider.get());
  }

  /**
   * Static construction path; it does the same thing as the public constructor and stores the
   * providers unchanged.
   */
  public static PhoneChangeConfirmSmsViewModel_Factory create(
      Provider<JijiApi> jijiApiProvider, Provider<ConfigProvider> configProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new PhoneChangeConfirmSmsViewModel_Factory(jijiApiProvider, configProvider, profileManagerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through any provider.
   */
  public static PhoneChangeConfirmSmsViewModel newInstance(JijiApi jijiApi,
      ConfigProvider config, ProfileManager profileManager) {
    return new PhoneChangeConfirmSmsViewModel(jijiApi, config, profileManager);
  }
}
