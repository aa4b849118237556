/*
 * Dagger factory for ChatsViewModel. It keeps one Provider per constructor dependency, and on each
 * get() it asks every provider for a value and passes the seven values to the constructor in a
 * fixed order. create() builds the factory from providers, and newInstance() constructs the view
 * model directly from ready instances.
 */
package ng.jiji.app.ui.chats;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.ChatWebSocketClient;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.ContextUtilsProvider;

public final class ChatsViewModel_Factory implements Factory<ChatsViewModel> {
  /**
   * Providers are held rather than values, so each get() resolves its dependencies again according
   * to their own scopes.
   */
  private final Provider<JijiApi> apiProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ContextUtilsProvider> contextUtilsProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ChatWebSocketClient> webSocketClientProvider;

  public ChatsViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<ChatWebSocketClient> webSocketClientProvider) {
    this.apiProvider = apiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.webSocketClientProvider = webSocketClientProvider;
  }

  @Override
  public ChatsViewModel get() {
    // Argument order must match newInstance and the ChatsViewModel constructor. Every position has
    // a distinct type, so a swap fails to compile instead of passing the wrong object.
    return newInstance(apiProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get(), contextUtilsProvider.get(), eventsManagerProvider.get(), profileManagerProvider.get(), webSocketClientProvider.get());
  }

  public static ChatsViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<ChatWebSocketClient> webSocketClientProvider) {
    // Only wraps the providers, and no dependency is resolved until get() is called.
    return new ChatsViewModel_Factory(apiProvider, appPreferencesProvider, userPreferencesProvider, contextUtilsProvider, eventsManagerProvider, profileManagerProvider, webSocketClientProvider);
  }

  public static ChatsViewModel newInstance(JijiApi api, AppPreferences appPreferences,
      UserPreferences userPreferences, ContextUtilsProvider contextUtils,
      IEventsManager eventsManager, ProfileManager profileManager,
      ChatWebSocketClient webSocketClient) {
    // Builds the view model without any provider, for callers that already hold each dependency.
    return new ChatsViewModel(api, appPreferences, userPreferences, contextUtils, eventsManager, profileManager, webSocketClient);
  }
}
