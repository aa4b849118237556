/*
 * Fills the dependency fields of a JijiApp instance from 37 javax.inject Provider objects,
 * following Dagger's MembersInjector contract. The providers are captured once, through the
 * constructor or the static create method, and kept in final fields, so nothing is resolved while
 * the injector is being built. injectMembers then goes through the list in a fixed order. For each
 * entry it calls the provider's get() and passes the result to a matching static injectX method,
 * which writes one field of the target directly. Because those setters assign fields directly, the
 * injected JijiApp fields must be visible from the ng.jiji.app package; the stored providers are
 * the only state the injector keeps between calls.
 */
package ng.jiji.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.analytics.impressions.IImpressionsStorage;
import ng.jiji.app.api.Api;
import ng.jiji.app.api.ApiCrm;
import ng.jiji.app.client.ChatWebSocketClient;
import ng.jiji.app.client.FirebaseConfigClient;
import ng.jiji.app.client.IntercomClient;
import ng.jiji.app.client.TruecallerClient;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.config.identity.IDeviceDataProvider;
import ng.jiji.app.managers.DeferredDeepLinkManager;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.NotificationsManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.managers.PushManager;
import ng.jiji.app.monetize.ISponsoredAdsManager;
import ng.jiji.app.net.cookies.ICookieStore;
import ng.jiji.app.net.time.ITimeProvider;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.repository.MainBannersRepository;
import ng.jiji.app.repository.NotificationsRepository;
import ng.jiji.app.service.alarms.IJobsScheduler;
import ng.jiji.app.sessions.ISessionManager;
import ng.jiji.app.storage.PremiumBadgesProvider;
import ng.jiji.app.storage.interfaces.IFavoritesCache;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.trackers.IScreenViewsTracker;
import ng.jiji.app.trackers.adjust.AdjustEventsLogger;
import ng.jiji.categories.providers.ICategoriesProvider;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.regions.providers.IRegionsProvider;
import ng.jiji.utils.lifecycle.ILifecycleCallbacks;
import ng.jiji.utils.lifecycle.LifecycleManager;

import org.json.JSONObject;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JijiApp_MembersInjector implements MembersInjector<JijiApp> {
  // The injector holds providers rather than the objects they supply, so building it creates and
  // looks up nothing; each value is resolved only when injectMembers calls get().
  private final Provider<Api> apiProvider;

  private final Provider<ApiCrm> apiCrmProvider;

  private final Provider<IApiHttpService> apiServiceProvider;

  // Holds a provider of GsonProvider, not of Gson itself; injectMembers unwraps one level and
  // stores the GsonProvider object in the target's gsonProvider field.
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<ICookieStore> cookieStoreProvider;

  // Supplies the DomainsProvider that ends up in the target field named domains, not in a field
  // named domainsProvider.
  private final Provider<DomainsProvider> domainsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FirebaseConfigClient> firebaseConfigClientProvider;

  // The type argument fixes the favorites cache to JSONObject entries, so only a binding for
  // IFavoritesCache<JSONObject> fits this slot.
  private final Provider<IFavoritesCache<JSONObject>> favoritesCacheProvider;

  // Despite the word Manager in its name, this supplies a PremiumBadgesProvider, which
  // injectPremiumBadgeManager stores in the premiumBadgeManager field.
  private final Provider<PremiumBadgesProvider> premiumBadgeManagerProvider;

  // get() yields a ConfigProvider object, which is stored in the target's configProvider field, so
  // on JijiApp that name refers to the value, not to a wrapper like this one.
  private final Provider<ConfigProvider> configProvider;

  // Supplies an IDeviceDataProvider although the name speaks of a device ID; the value lands in
  // the target's deviceIDProvider field.
  private final Provider<IDeviceDataProvider> deviceIDProvider;

  private final Provider<IRegionsProvider> regionsProvider;

  private final Provider<ICategoriesProvider> categoriesProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<MainBannersRepository> mainBannersRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<AdjustEventsLogger> adjustEventsLoggerProvider;

  private final Provider<LifecycleManager> lifecycleManagerProvider;

  // Typed by the ILifecycleCallbacks interface, so whatever implementation is bound to that
  // interface is what the target receives as lifecycleTracker.
  private final Provider<ILifecycleCallbacks> lifecycleTrackerProvider;

  private final Provider<IImpressionsStorage> impressionsStorageProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider;

  // Yields an IAdvertViewsTracker, stored as globalViewsTracker; it is a separate binding from the
  // screen views tracker above it.
  private final Provider<IAdvertViewsTracker> globalViewsTrackerProvider;

  // Like configProvider, this wraps an ITimeProvider; the target receives the ITimeProvider
  // itself, not this Provider.
  private final Provider<ITimeProvider> timeProvider;

  private final Provider<ChatWebSocketClient> chatWebsocketClientProvider;

  private final Provider<TruecallerClient> truecallerClientProvider;

  private final Provider<ISponsoredAdsManager> sponsoredAdsManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<IntercomClient> intercomClientProvider;

  private final Provider<PushManager> pushManagerProvider;

  // Last provider in the list, and injectMembers also uses it last, so the scheduler is the final
  // field set on the target.
  private final Provider<IJobsScheduler> schedulerProvider;

  // Stores each provider unchanged, with no null checks; a null argument goes unnoticed here and
  // only fails with a NullPointerException when injectMembers calls get() on it. Every parameter
  // has its own Provider type argument, so with typed arguments a misplaced one fails to compile
  // instead of being silently swapped.
  public JijiApp_MembersInjector(Provider<Api> apiProvider,
      Provider<ApiCrm> apiCrmProvider, Provider<IApiHttpService> apiServiceProvider,
      Provider<GsonProvider> gsonProvider, Provider<ICookieStore> cookieStoreProvider,
      Provider<DomainsProvider> domainsProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseConfigClient> firebaseConfigClientProvider,
      Provider<IFavoritesCache<JSONObject>> favoritesCacheProvider,
      Provider<PremiumBadgesProvider> premiumBadgeManagerProvider,
      Provider<ConfigProvider> configProvider, Provider<IDeviceDataProvider> deviceIDProvider,
      Provider<IRegionsProvider> regionsProvider,
      Provider<ICategoriesProvider> categoriesProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<MainBannersRepository> mainBannersRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AdjustEventsLogger> adjustEventsLoggerProvider,
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<ILifecycleCallbacks> lifecycleTrackerProvider,
      Provider<IImpressionsStorage> impressionsStorageProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider,
      Provider<IAdvertViewsTracker> globalViewsTrackerProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<ChatWebSocketClient> chatWebsocketClientProvider,
      Provider<TruecallerClient> truecallerClientProvider,
      Provider<ISponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<HintManager> hintManagerProvider,
      Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<IntercomClient> intercomClientProvider, Provider<PushManager> pushManagerProvider,
      Provider<IJobsScheduler> schedulerProvider) {
    // The order of these assignments has no effect, since no provider is read until injectMembers
    // runs.
    this.apiProvider = apiProvider;
    this.apiCrmProvider = apiCrmProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.domainsProvider = domainsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseConfigClientProvider = firebaseConfigClientProvider;
    this.favoritesCacheProvider = favoritesCacheProvider;
    this.premiumBadgeManagerProvider = premiumBadgeManagerProvider;
    this.configProvider = configProvider;
    this.deviceIDProvider = deviceIDProvider;
    this.regionsProvider = regionsProvider;
    this.categoriesProvider = categoriesProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.mainBannersRepositoryProvider = mainBannersRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.adjustEventsLoggerProvider = adjustEventsLoggerProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.impressionsStorageProvider = impressionsStorageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.globalScreenViewsTrackerProvider = globalScreenViewsTrackerProvider;
    this.globalViewsTrackerProvider = globalViewsTrackerProvider;
    this.timeProvider = timeProvider;
    this.chatWebsocketClientProvider = chatWebsocketClientProvider;
    this.truecallerClientProvider = truecallerClientProvider;
    this.sponsoredAdsManagerProvider = sponsoredAdsManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.deferredDeepLinkManagerProvider = deferredDeepLinkManagerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.intercomClientProvider = intercomClientProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  // Forwards its 37 arguments, in the same order, to the constructor and returns the result as the
  // MembersInjector<JijiApp> interface, so callers depend only on that interface.
  public static MembersInjector<JijiApp> create(Provider<Api> apiProvider,
      Provider<ApiCrm> apiCrmProvider, Provider<IApiHttpService> apiServiceProvider,
      Provider<GsonProvider> gsonProvider, Provider<ICookieStore> cookieStoreProvider,
      Provider<DomainsProvider> domainsProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseConfigClient> firebaseConfigClientProvider,
      Provider<IFavoritesCache<JSONObject>> favoritesCacheProvider,
      Provider<PremiumBadgesProvider> premiumBadgeManagerProvider,
      Provider<ConfigProvider> configProvider, Provider<IDeviceDataProvider> deviceIDProvider,
      Provider<IRegionsProvider> regionsProvider,
      Provider<ICategoriesProvider> categoriesProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<MainBannersRepository> mainBannersRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AdjustEventsLogger> adjustEventsLoggerProvider,
      Provider<LifecycleManager> lifecycleManagerProvider,
      Provider<ILifecycleCallbacks> lifecycleTrackerProvider,
      Provider<IImpressionsStorage> impressionsStorageProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider,
      Provider<IAdvertViewsTracker> globalViewsTrackerProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<ChatWebSocketClient> chatWebsocketClientProvider,
      Provider<TruecallerClient> truecallerClientProvider,
      Provider<ISponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<HintManager> hintManagerProvider,
      Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<IntercomClient> intercomClientProvider, Provider<PushManager> pushManagerProvider,
      Provider<IJobsScheduler> schedulerProvider) {
    // This argument list must stay aligned with the constructor. Adding a dependency means adding
    // a field, a parameter in both lists, an argument here and a line in injectMembers.
    return new JijiApp_MembersInjector(apiProvider, apiCrmProvider, apiServiceProvider, gsonProvider, cookieStoreProvider, domainsProvider, appPreferencesProvider, userPreferencesProvider, firebaseConfigClientProvider, favoritesCacheProvider, premiumBadgeManagerProvider, configProvider, deviceIDProvider, regionsProvider, categoriesProvider, categoriesRepositoryProvider, mainBannersRepositoryProvider, notificationsRepositoryProvider, adjustEventsLoggerProvider, lifecycleManagerProvider, lifecycleTrackerProvider, impressionsStorageProvider, sessionManagerProvider, eventsManagerProvider, globalScreenViewsTrackerProvider, globalViewsTrackerProvider, timeProvider, chatWebsocketClientProvider, truecallerClientProvider, sponsoredAdsManagerProvider, profileManagerProvider, hintManagerProvider, deferredDeepLinkManagerProvider, notificationsManagerProvider, intercomClientProvider, pushManagerProvider, schedulerProvider);
  }

  // Resolves and assigns the 37 dependencies one at a time: each provider's get() runs just before
  // its value is written. If a get() throws, the fields before it are already set and the rest
  // keep their old values, leaving the target partly injected. Calling this again runs every get()
  // again; for unscoped bindings Dagger returns a new object each time, so a second injection can
  // replace fields with different instances.
  @Override
  public void injectMembers(JijiApp instance) {
    // The assignments are independent of one another, so this order only matters if a provider's
    // get() itself reads fields of the same JijiApp instance.
    injectApi(instance, apiProvider.get());
    injectApiCrm(instance, apiCrmProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectGsonProvider(instance, gsonProvider.get());
    injectCookieStore(instance, cookieStoreProvider.get());
    injectDomains(instance, domainsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectFirebaseConfigClient(instance, firebaseConfigClientProvider.get());
    // favoritesCacheProvider.get() returns IFavoritesCache<JSONObject>, which matches
    // injectFavoritesCache's parameter exactly, so no cast is involved.
    injectFavoritesCache(instance, favoritesCacheProvider.get());
    injectPremiumBadgeManager(instance, premiumBadgeManagerProvider.get());
    injectConfigProvider(instance, configProvider.get());
    injectDeviceIDProvider(instance, deviceIDProvider.get());
    injectRegionsProvider(instance, regionsProvider.get());
    injectCategoriesProvider(instance, categoriesProvider.get());
    injectCategoriesRepository(instance, categoriesRepositoryProvider.get());
    injectMainBannersRepository(instance, mainBannersRepositoryProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectAdjustEventsLogger(instance, adjustEventsLoggerProvider.get());
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
    // The value passed here is whatever implements ILifecycleCallbacks, and LifecycleTracker in
    // this package is one such class; the concrete LifecycleManager was set on the line before.
    injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    injectImpressionsStorage(instance, impressionsStorageProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectEventsManager(instance, eventsManagerProvider.get());
    injectGlobalScreenViewsTracker(instance, globalScreenViewsTrackerProvider.get());
    injectGlobalViewsTracker(instance, globalViewsTrackerProvider.get());
    injectTimeProvider(instance, timeProvider.get());
    injectChatWebsocketClient(instance, chatWebsocketClientProvider.get());
    injectTruecallerClient(instance, truecallerClientProvider.get());
    injectSponsoredAdsManager(instance, sponsoredAdsManagerProvider.get());
    // Sets an instance field on the target, separate from the static ProfileManager.instance that
    // LifecycleTracker reads; this class does not link the two.
    injectProfileManager(instance, profileManagerProvider.get());
    injectHintManager(instance, hintManagerProvider.get());
    injectDeferredDeepLinkManager(instance, deferredDeepLinkManagerProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectIntercomClient(instance, intercomClientProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    // The scheduler comes after every other field. It has the same IJobsScheduler type that
    // LifecycleTracker receives through its own factory.
    injectScheduler(instance, schedulerProvider.get());
  }

  // Writes the field directly with no null check, so passing null clears it: injectApi(app, null)
  // leaves app.api null. Being public and static, it can set this one field without building an
  // injector.
  public static void injectApi(JijiApp instance, Api api) {
    instance.api = api;
  }

  // Same direct write as injectApi; apiCrm is kept in its own field, apart from api, and each has
  // its own provider.
  public static void injectApiCrm(JijiApp instance, ApiCrm apiCrm) {
    instance.apiCrm = apiCrm;
  }

  // Stores the IApiHttpService under the field name apiService, so the method is named after the
  // field, not the type.
  public static void injectApiService(JijiApp instance, IApiHttpService apiService) {
    instance.apiService = apiService;
  }

  // Receives the GsonProvider object that gsonProvider.get() returns and keeps it under the same
  // name this injector uses for its Provider field.
  public static void injectGsonProvider(JijiApp instance, GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }

  // The parameter is typed by the ICookieStore interface, so any implementation can be passed in.
  public static void injectCookieStore(JijiApp instance, ICookieStore cookieStore) {
    instance.cookieStore = cookieStore;
  }

  // The method and field are named domains while the value type is DomainsProvider; this
  // assignment compiles only while JijiApp keeps a field with that exact name and a compatible
  // type.
  public static void injectDomains(JijiApp instance, DomainsProvider domains) {
    instance.domains = domains;
  }

  // AppPreferences and UserPreferences are distinct types with distinct fields, so one cannot be
  // passed where the other is expected.
  public static void injectAppPreferences(JijiApp instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectUserPreferences(JijiApp instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectFirebaseConfigClient(JijiApp instance,
      FirebaseConfigClient firebaseConfigClient) {
    instance.firebaseConfigClient = firebaseConfigClient;
  }

  // Accepts only IFavoritesCache<JSONObject>; a cache typed for any other element type does not
  // match this parameter.
  public static void injectFavoritesCache(JijiApp instance,
      IFavoritesCache<JSONObject> favoritesCache) {
    instance.favoritesCache = favoritesCache;
  }

  // The names differ from the type: the method and field say premiumBadgeManager, but the value is
  // a PremiumBadgesProvider.
  public static void injectPremiumBadgeManager(JijiApp instance,
      PremiumBadgesProvider premiumBadgeManager) {
    instance.premiumBadgeManager = premiumBadgeManager;
  }

  // Assigns the ConfigProvider value, so JijiApp.configProvider holds the object itself, unlike
  // this injector's configProvider field, which holds a Provider of it.
  public static void injectConfigProvider(JijiApp instance, ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectDeviceIDProvider(JijiApp instance,
      IDeviceDataProvider deviceIDProvider) {
    instance.deviceIDProvider = deviceIDProvider;
  }

  public static void injectRegionsProvider(JijiApp instance, IRegionsProvider regionsProvider) {
    instance.regionsProvider = regionsProvider;
  }

  public static void injectCategoriesProvider(JijiApp instance,
      ICategoriesProvider categoriesProvider) {
    instance.categoriesProvider = categoriesProvider;
  }

  // The target keeps both an ICategoriesProvider and a CategoriesRepository; they are distinct
  // types from different packages and are injected independently.
  public static void injectCategoriesRepository(JijiApp instance,
      CategoriesRepository categoriesRepository) {
    instance.categoriesRepository = categoriesRepository;
  }

  public static void injectMainBannersRepository(JijiApp instance,
      MainBannersRepository mainBannersRepository) {
    instance.mainBannersRepository = mainBannersRepository;
  }

  public static void injectNotificationsRepository(JijiApp instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }

  // Takes the concrete AdjustEventsLogger class rather than an interface, so only that class or a
  // subclass fits.
  public static void injectAdjustEventsLogger(JijiApp instance,
      AdjustEventsLogger adjustEventsLogger) {
    instance.adjustEventsLogger = adjustEventsLogger;
  }

  // Uses the concrete LifecycleManager class, in contrast to the ILifecycleCallbacks interface
  // used by injectLifecycleTracker below.
  public static void injectLifecycleManager(JijiApp instance, LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }

  // The stored object is seen only through ILifecycleCallbacks; LifecycleTracker in this package
  // implements it with its background and foreground callbacks.
  public static void injectLifecycleTracker(JijiApp instance,
      ILifecycleCallbacks lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }

  public static void injectImpressionsStorage(JijiApp instance,
      IImpressionsStorage impressionsStorage) {
    instance.impressionsStorage = impressionsStorage;
  }

  // The same ISessionManager and IEventsManager types are also injected into LifecycleTracker,
  // through its own factory.
  public static void injectSessionManager(JijiApp instance, ISessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectEventsManager(JijiApp instance, IEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  public static void injectGlobalScreenViewsTracker(JijiApp instance,
      IScreenViewsTracker globalScreenViewsTracker) {
    instance.globalScreenViewsTracker = globalScreenViewsTracker;
  }

  // The field name globalViewsTracker does not mention adverts, but its type is
  // IAdvertViewsTracker.
  public static void injectGlobalViewsTracker(JijiApp instance,
      IAdvertViewsTracker globalViewsTracker) {
    instance.globalViewsTracker = globalViewsTracker;
  }

  // Stores the ITimeProvider value, so JijiApp.timeProvider is that object, not a javax.inject
  // Provider.
  public static void injectTimeProvider(JijiApp instance, ITimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectChatWebsocketClient(JijiApp instance,
      ChatWebSocketClient chatWebsocketClient) {
    instance.chatWebsocketClient = chatWebsocketClient;
  }

  public static void injectTruecallerClient(JijiApp instance, TruecallerClient truecallerClient) {
    instance.truecallerClient = truecallerClient;
  }

  public static void injectSponsoredAdsManager(JijiApp instance,
      ISponsoredAdsManager sponsoredAdsManager) {
    instance.sponsoredAdsManager = sponsoredAdsManager;
  }

  // Sets only this instance field and leaves the static ProfileManager.instance, which
  // LifecycleTracker reads, unchanged.
  public static void injectProfileManager(JijiApp instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectHintManager(JijiApp instance, HintManager hintManager) {
    instance.hintManager = hintManager;
  }

  public static void injectDeferredDeepLinkManager(JijiApp instance,
      DeferredDeepLinkManager deferredDeepLinkManager) {
    instance.deferredDeepLinkManager = deferredDeepLinkManager;
  }

  public static void injectNotificationsManager(JijiApp instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectIntercomClient(JijiApp instance, IntercomClient intercomClient) {
    instance.intercomClient = intercomClient;
  }

  public static void injectPushManager(JijiApp instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  // Like the other setters, it overwrites any earlier value, so injecting twice replaces the
  // scheduler.
  public static void injectScheduler(JijiApp instance, IJobsScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
