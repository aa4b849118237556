/*
 * Builds ChatViewModel instances for Dagger from ten dependencies. The constructor stores one
 * provider per dependency, get resolves all ten and passes them to newInstance, and newInstance
 * calls the ChatViewModel constructor. Because the constructor takes ten parameters, several of
 * them just references, their position in the call is what decides which argument each value
 * becomes. Whether a value is shared or fresh is decided by the providers the component passes in.
 */
package ng.jiji.app.ui.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.AudioWaveFormsClient;
import ng.jiji.app.client.ChatWebSocketClient;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.RateAppManager;
import ng.jiji.app.provider.DomainsProvider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<JijiApi> apiProvider;

  /**
   * Supplies the IEventsLogger that reaches the constructor as its eventsManager argument.
   */
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies the ChatWebSocketClient passed as webSocketClient; the scope of that client depends
   * on the provider given here.
   */
  private final Provider<ChatWebSocketClient> webSocketClientProvider;

  /**
   * Supplies the AudioWaveFormsClient passed as waveFormsClient.
   */
  private final Provider<AudioWaveFormsClient> waveFormsClientProvider;

  private final Provider<RateAppManager> rateAppManagerProvider;

  /**
   * Despite its name, this is a javax.inject.Provider that yields a DomainsProvider.
   */
  private final Provider<DomainsProvider> domainsProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<HintManager> hintManagerProvider;

  public ChatViewModel_Factory(Provider<ConfigProvider> configProvider,
      Provider<JijiApi> apiProvider, Provider<IEventsLogger> eventsManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChatWebSocketClient> webSocketClientProvider,
      Provider<AudioWaveFormsClient> waveFormsClientProvider,
      Provider<RateAppManager> rateAppManagerProvider, Provider<DomainsProvider> domainsProvider,
      Provider<FileHelper> fileHelperProvider, Provider<HintManager> hintManagerProvider) {
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.webSocketClientProvider = webSocketClientProvider;
    this.waveFormsClientProvider = waveFormsClientProvider;
    this.rateAppManagerProvider = rateAppManagerProvider;
    this.domainsProvider = domainsProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.hintManagerProvider = hintManagerProvider;
  }

  @Override
  public ChatViewModel get() {
    // Resolves all ten providers on each call, so each get returns a new ChatViewModel. Reordering
    // any argument would break the match with the ChatViewModel constructor, whose order is
    // config, api, events logger, preferences, web socket client, waveforms client, rate-app
    // manager, domains, file helper, hint manager.
    return newInstance(configProvider.get(), apiProvider.get(), eventsManagerProvider.get(), appPreferencesProvider.get(), webSocketClientProvider.get(), waveFormsClientProvider.get(), rateAppManagerProvider.get(), domainsProvider.get(), fileHelperProvider.get(), hintManagerProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ConfigProvider> configProvider,
      Provider<JijiApi> apiProvider, Provider<IEventsLogger> eventsManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChatWebSocketClient> webSocketClientProvider,
      Provider<AudioWaveFormsClient> waveFormsClientProvider,
      Provider<RateAppManager> rateAppManagerProvider, Provider<DomainsProvider> domainsProvider,
      Provider<FileHelper> fileHelperProvider, Provider<HintManager> hintManagerProvider) {
    // Only stores the providers; no dependency is resolved until get runs.
    return new ChatViewModel_Factory(configProvider, apiProvider, eventsManagerProvider, appPreferencesProvider, webSocketClientProvider, waveFormsClientProvider, rateAppManagerProvider, domainsProvider, fileHelperProvider, hintManagerProvider);
  }

  public static ChatViewModel newInstance(ConfigProvider configProvider, JijiApi api,
      IEventsLogger eventsManager, AppPreferences appPreferences,
      ChatWebSocketClient webSocketClient, AudioWaveFormsClient waveFormsClient,
      RateAppManager rateAppManager, DomainsProvider domainsProvider, FileHelper fileHelper,
      HintManager hintManager) {
    // Calls the constructor directly, so a caller that already holds all ten dependencies can skip
    // the providers.
    return new ChatViewModel(configProvider, api, eventsManager, appPreferences, webSocketClient, waveFormsClient, rateAppManager, domainsProvider, fileHelper, hintManager);
  }
}
