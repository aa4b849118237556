/*
 * Builds FeedbackSettingsViewModel from an API provider and a profile manager provider. The
 * constructor only stores them, and every get call resolves both providers and hands the values to
 * newInstance, which calls the ViewModel constructor with the API first.
 */
package ng.jiji.app.pages.settings.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class FeedbackSettingsViewModel_Factory implements Factory<FeedbackSettingsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public FeedbackSettingsViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public FeedbackSettingsViewModel get() {
    // Providers are resolved per call, so sharing of the API or profile manager depends on their
    // bindings.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get());
  }

  public static FeedbackSettingsViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new FeedbackSettingsViewModel_Factory(jijiApiProvider, profileManagerProvider);
  }

  public static FeedbackSettingsViewModel newInstance(JijiApi jijiApi,
      ProfileManager profileManager) {
    return new FeedbackSettingsViewModel(jijiApi, profileManager);
  }
}
