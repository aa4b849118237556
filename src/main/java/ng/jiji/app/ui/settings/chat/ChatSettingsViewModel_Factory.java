/*
 * Builds ChatSettingsViewModel instances for Dagger from two held providers, a ProfileManager and
 * a JijiApi. newInstance calls the constructor with them.
 */
package ng.jiji.app.ui.settings.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class ChatSettingsViewModel_Factory implements Factory<ChatSettingsViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<JijiApi> apiProvider;

  public ChatSettingsViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<JijiApi> apiProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChatSettingsViewModel get() {
    // Both providers are resolved fresh on each call and passed in constructor order, profile
    // manager first and then the API. The two parameter types differ, so swapping them would not
    // compile.
    return newInstance(profileManagerProvider.get(), apiProvider.get());
  }

  /**
   * The factory takes providers rather than instances, so it can be built before any dependency
   * exists.
   */
  public static ChatSettingsViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> apiProvider) {
    return new ChatSettingsViewModel_Factory(profileManagerProvider, apiProvider);
  }

  public static ChatSettingsViewModel newInstance(ProfileManager profileManager, JijiApi api) {
    return new ChatSettingsViewModel(profileManager, api);
  }
}
