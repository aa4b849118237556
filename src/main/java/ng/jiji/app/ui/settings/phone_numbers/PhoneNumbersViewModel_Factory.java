/*
 * Builds a PhoneNumbersViewModel from a JijiApi and a ProfileManager held as Providers. get()
 * resolves both and passes them to newInstance, which calls the constructor.
 */
package ng.jiji.app.ui.settings.phone_numbers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class PhoneNumbersViewModel_Factory implements Factory<PhoneNumbersViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public PhoneNumbersViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public PhoneNumbersViewModel get() {
    // Each call yields a new view model with freshly resolved dependencies, api before
    // profileManager.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static PhoneNumbersViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new PhoneNumbersViewModel_Factory(apiProvider, profileManagerProvider);
  }

  /**
   * Argument order must match the PhoneNumbersViewModel constructor.
   */
  public static PhoneNumbersViewModel newInstance(JijiApi api, ProfileManager profileManager) {
    return new PhoneNumbersViewModel(api, profileManager);
  }
}
