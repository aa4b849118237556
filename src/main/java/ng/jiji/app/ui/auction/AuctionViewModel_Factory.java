/*
 * Builds AuctionViewModel instances for Dagger from five dependency providers: the API client, an
 * events logger, auction preferences, the profile manager and an auction web-socket client. The
 * providers are captured once, at construction. Each get call resolves all five and passes them to
 * newInstance in the view model's constructor order. create is the static entry a component uses
 * to build this factory. newInstance lets code that already holds the five dependencies skip the
 * providers.
 */
package ng.jiji.app.ui.auction;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.AuctionWebSocketClient;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auctions.AuctionPrefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionViewModel_Factory implements Factory<AuctionViewModel> {
  // Holding providers instead of values defers resolution to get, so each view model receives
  // whatever the bindings yield at that moment.
  private final Provider<JijiApi> apiProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<AuctionPrefs> auctionPrefsProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AuctionWebSocketClient> webSocketClientProvider;

  public AuctionViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<AuctionPrefs> auctionPrefsProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AuctionWebSocketClient> webSocketClientProvider) {
    this.apiProvider = apiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.auctionPrefsProvider = auctionPrefsProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.webSocketClientProvider = webSocketClientProvider;
  }

  @Override
  public AuctionViewModel get() {
    // The providers are resolved left to right, so an exception from any one of them aborts the
    // call before a view model is constructed.
    return newInstance(apiProvider.get(), eventLoggerProvider.get(), auctionPrefsProvider.get(), profileManagerProvider.get(), webSocketClientProvider.get());
  }

  // Equivalent to the constructor, but gives components one uniform static entry point for
  // obtaining factories.
  public static AuctionViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<AuctionPrefs> auctionPrefsProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AuctionWebSocketClient> webSocketClientProvider) {
    return new AuctionViewModel_Factory(apiProvider, eventLoggerProvider, auctionPrefsProvider, profileManagerProvider, webSocketClientProvider);
  }

  // The arguments are passed straight to the AuctionViewModel constructor, with no lookup or
  // checks, so the caller owns their lifetimes.
  public static AuctionViewModel newInstance(JijiApi api, IEventsLogger eventLogger,
      AuctionPrefs auctionPrefs, ProfileManager profileManager,
      AuctionWebSocketClient webSocketClient) {
    return new AuctionViewModel(api, eventLogger, auctionPrefs, profileManager, webSocketClient);
  }
}
