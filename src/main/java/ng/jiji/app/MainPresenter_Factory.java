/*
 * Builds MainPresenter objects for Dagger from nine providers, one per constructor argument. get()
 * resolves all nine providers on every call and passes the values to newInstance, which calls the
 * MainPresenter constructor with them in the same order. create is a static shortcut to this
 * factory's constructor. Nothing is cached here, so each get() returns a new presenter.
 */
package ng.jiji.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.Api;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.ChatWebSocketClient;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.windows.main.IMainContainerView;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<IMainContainerView> viewProvider;

  /**
   * Supplies the JijiApi handle. The next field supplies the separate Api type, and the presenter
   * receives both: JijiApi second and Api third in every argument list here.
   */
  private final Provider<JijiApi> apiProvider;

  private final Provider<Api> oldApiProvider;

  private final Provider<ChatWebSocketClient> chatWebSocketClientProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<IDeviceIDProvider> deviceIdProvider;

  public MainPresenter_Factory(Provider<IMainContainerView> viewProvider,
      Provider<JijiApi> apiProvider, Provider<Api> oldApiProvider,
      Provider<ChatWebSocketClient> chatWebSocketClientProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventLoggerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<IDeviceIDProvider> deviceIdProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.oldApiProvider = oldApiProvider;
    this.chatWebSocketClientProvider = chatWebSocketClientProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public MainPresenter get() {
    // Argument order must match newInstance: view, JijiApi, Api, socket client, profile manager,
    // events logger, app preferences, user preferences, device ID provider. Every provider's get()
    // runs even if the presenter never uses that value.
    return newInstance(viewProvider.get(), apiProvider.get(), oldApiProvider.get(), chatWebSocketClientProvider.get(), profileManagerProvider.get(), eventLoggerProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get(), deviceIdProvider.get());
  }

  public static MainPresenter_Factory create(Provider<IMainContainerView> viewProvider,
      Provider<JijiApi> apiProvider, Provider<Api> oldApiProvider,
      Provider<ChatWebSocketClient> chatWebSocketClientProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventLoggerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<IDeviceIDProvider> deviceIdProvider) {
    return new MainPresenter_Factory(viewProvider, apiProvider, oldApiProvider, chatWebSocketClientProvider, profileManagerProvider, eventLoggerProvider, appPreferencesProvider, userPreferencesProvider, deviceIdProvider);
  }

  /**
   * Lets callers that already hold the nine values build a presenter without providers. No checks
   * are made, so null arguments reach the constructor unchanged.
   */
  public static MainPresenter newInstance(IMainContainerView view, JijiApi api, Api oldApi,
      ChatWebSocketClient chatWebSocketClient, ProfileManager profileManager,
      IEventsLogger eventLogger, AppPreferences appPreferences,
      UserPreferences userPreferences, IDeviceIDProvider deviceIdProvider) {
    return new MainPresenter(view, api, oldApi, chatWebSocketClient, profileManager, eventLogger, appPreferences, userPreferences, deviceIdProvider);
  }
}
