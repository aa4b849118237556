/*
 * Builds PhoneChangeConfirmCallViewModel for Dagger. The factory stores two providers, one for the
 * API and one for the config provider. get() resolves both on every call and passes them to
 * newInstance, which calls the constructor with the API first and the config second.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;

public final class PhoneChangeConfirmCallViewModel_Factory implements Factory<PhoneChangeConfirmCallViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ConfigProvider> configProvider;

  public PhoneChangeConfirmCallViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ConfigProvider> configProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PhoneChangeConfirmCallViewModel get() {
    // Fresh lookups on each call, so any sharing of dependencies comes from the scope of the
    // providers.
    return newInstance(jijiApiProvider.get(), configProvider.get());
  }

  public static PhoneChangeConfirmCallViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ConfigProvider> configProvider) {
    return new PhoneChangeConfirmCallViewModel_Factory(jijiApiProvider, configProvider);
  }

  /**
   * Static route for building the view model from already resolved dependencies.
   */
  public static PhoneChangeConfirmCallViewModel newInstance(JijiApi jijiApi,
      ConfigProvider configProvider) {
    return new PhoneChangeConfirmCallViewModel(jijiApi, configProvider);
  }
}
