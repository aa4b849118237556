/*
 * Builds AuctionsViewModel instances for Dagger from sixteen dependency providers. These cover the
 * auction web-socket client, an AuctionConverter, the API, user preferences, a GsonProvider,
 * screen-view and CTR trackers, regions, the profile manager, the events logger, config,
 * AuctionPrefs, a TimeProvider, hint and link managers, and the categories repository. The
 * constructor only stores the providers. Every get call resolves all sixteen in declaration order
 * and passes them to newInstance, which calls the AuctionsViewModel constructor with them in the
 * same order. create and newInstance are static entry points, for callers holding providers or
 * holding resolved values respectively.
 */
package ng.jiji.app.ui.auctions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.AuctionWebSocketClient;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.net.time.TimeProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.trackers.IScreenViewsTracker;
import ng.jiji.regions.providers.IRegionsProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionsViewModel_Factory implements Factory<AuctionsViewModel> {
  // Provides the AuctionWebSocketClient, the same type that AuctionViewModel_Factory requests.
  // Whether both view models share one client depends on the binding's scope.
  private final Provider<AuctionWebSocketClient> auctionSocketProvider;

  // Resolving this provider builds the converter through its own bindings for Gson,
  // SearchRequestConverter and ConfigProvider.
  private final Provider<AuctionConverter> converterProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  // The value is of type GsonProvider rather than Gson, unlike the provider held by
  // AuctionConverter_Factory.
  private final Provider<GsonProvider> gsonProvider;

  // Typed as the IScreenViewsTracker interface, so whichever implementation is bound is injected.
  private final Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  private final Provider<IRegionsProvider> regionsProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<AuctionPrefs> auctionPrefsProvider;

  // The field is named serverTimeProvider but holds a plain TimeProvider; the binding decides
  // which clock is supplied.
  private final Provider<TimeProvider> serverTimeProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<LinkManager> linkManagerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  // Parameters arrive in the same order as the fields. The order matters only to callers, since
  // each field has a distinct generic type.
  public AuctionsViewModel_Factory(Provider<AuctionWebSocketClient> auctionSocketProvider,
      Provider<AuctionConverter> converterProvider, Provider<JijiApi> apiProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<GsonProvider> gsonProvider,
      Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider, Provider<IRegionsProvider> regionsProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<ConfigProvider> configProvider,
      Provider<AuctionPrefs> auctionPrefsProvider, Provider<TimeProvider> serverTimeProvider,
      Provider<HintManager> hintManagerProvider, Provider<LinkManager> linkManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.auctionSocketProvider = auctionSocketProvider;
    this.converterProvider = converterProvider;
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.globalScreenViewsTrackerProvider = globalScreenViewsTrackerProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
    this.regionsProvider = regionsProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.configProvider = configProvider;
    this.auctionPrefsProvider = auctionPrefsProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.linkManagerProvider = linkManagerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public AuctionsViewModel get() {
    // All sixteen providers are resolved before construction. A provider that throws stops the
    // call, and providers after it are not resolved. Adding a dependency to AuctionsViewModel
    // means adding a provider here, in the constructor, in create and in newInstance, at the same
    // position in each.
    return newInstance(auctionSocketProvider.get(), converterProvider.get(), apiProvider.get(), userPreferencesProvider.get(), gsonProvider.get(), globalScreenViewsTrackerProvider.get(), ctrTrackerProvider.get(), regionsProvider.get(), profileManagerProvider.get(), eventLoggerProvider.get(), configProvider.get(), auctionPrefsProvider.get(), serverTimeProvider.get(), hintManagerProvider.get(), linkManagerProvider.get(), categoriesRepositoryProvider.get());
  }

  // Mirrors the constructor argument for argument, so that components obtain factories through a
  // uniform static call.
  public static AuctionsViewModel_Factory create(
      Provider<AuctionWebSocketClient> auctionSocketProvider,
      Provider<AuctionConverter> converterProvider, Provider<JijiApi> apiProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<GsonProvider> gsonProvider,
      Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider, Provider<IRegionsProvider> regionsProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<ConfigProvider> configProvider,
      Provider<AuctionPrefs> auctionPrefsProvider, Provider<TimeProvider> serverTimeProvider,
      Provider<HintManager> hintManagerProvider, Provider<LinkManager> linkManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new AuctionsViewModel_Factory(auctionSocketProvider, converterProvider, apiProvider, userPreferencesProvider, gsonProvider, globalScreenViewsTrackerProvider, ctrTrackerProvider, regionsProvider, profileManagerProvider, eventLoggerProvider, configProvider, auctionPrefsProvider, serverTimeProvider, hintManagerProvider, linkManagerProvider, categoriesRepositoryProvider);
  }

  // The arguments are forwarded positionally to the AuctionsViewModel constructor with no null
  // checks.
  public static AuctionsViewModel newInstance(AuctionWebSocketClient auctionSocket,
      AuctionConverter converter, JijiApi api, UserPreferences userPreferences,
      GsonProvider gsonProvider, IScreenViewsTracker globalScreenViewsTracker,
      ListingCTRTracker ctrTracker, IRegionsProvider regionsProvider,
      ProfileManager profileManager, IEventsLogger eventLogger, ConfigProvider configProvider,
      AuctionPrefs auctionPrefs, TimeProvider serverTimeProvider, HintManager hintManager,
      LinkManager linkManager, CategoriesRepository categoriesRepository) {
    return new AuctionsViewModel(auctionSocket, converter, api, userPreferences, gsonProvider, globalScreenViewsTracker, ctrTracker, regionsProvider, profileManager, eventLogger, configProvider, auctionPrefs, serverTimeProvider, hintManager, linkManager, categoriesRepository);
  }
}
