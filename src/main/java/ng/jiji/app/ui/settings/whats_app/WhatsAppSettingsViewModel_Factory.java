/*
 * Builds WhatsAppSettingsViewModel instances for Dagger. The factory keeps one Provider for each
 * constructor dependency and resolves them only when get is called. get then passes the resolved
 * JijiApi and ProfileManager to newInstance. create is the static entry point the dependency graph
 * uses to supply the providers, and newInstance builds the view model straight from values the
 * caller already holds.
 */
package ng.jiji.app.ui.settings.whats_app;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class WhatsAppSettingsViewModel_Factory implements Factory<WhatsAppSettingsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public WhatsAppSettingsViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public WhatsAppSettingsViewModel get() {
    // Both providers are queried here and not in the constructor, so nothing is resolved until a
    // view model is requested, and every call resolves them again.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get());
  }

  public static WhatsAppSettingsViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new WhatsAppSettingsViewModel_Factory(jijiApiProvider, profileManagerProvider);
  }

  /**
   * The parameter order must match the WhatsAppSettingsViewModel constructor, so a change to that
   * constructor needs a matching change here and in get.
   */
  public static WhatsAppSettingsViewModel newInstance(JijiApi jijiApi,
      ProfileManager profileManager) {
    return new WhatsAppSettingsViewModel(jijiApi, profileManager);
  }
}
