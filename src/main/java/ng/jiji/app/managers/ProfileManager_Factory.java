/*
 * Dagger factory for ProfileManager, holding fifteen providers: app context, preferences, a
 * GsonProvider, repositories, NotificationsManager, two API types, event logging, Firebase
 * Analytics, a job scheduler, a favorites cache and an application CoroutineScope. get() resolves
 * all fifteen and passes them in constructor order to newInstance, which builds a new
 * ProfileManager per call. create() builds the factory from the same providers in the same order.
 * Any change to ProfileManager's constructor has to be mirrored in the fields, the factory
 * constructor, get() and both static methods.
 */
package ng.jiji.app.managers;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.Api;
import ng.jiji.app.api.ApiProvider;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.repository.MainBannersRepository;
import ng.jiji.app.repository.NotificationsRepository;
import ng.jiji.app.service.alarms.IJobsScheduler;
import ng.jiji.app.storage.interfaces.IFavoritesCache;

import org.json.JSONObject;

@SuppressWarnings({"rawtypes"})
public final class ProfileManager_Factory implements Factory<ProfileManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  // Supplies a GsonProvider object, though the field name reads like a plain provider.
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MainBannersRepository> mainBannersRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  // ProfileManager takes a NotificationsManager, which is also an input to PushManager.
  private final Provider<NotificationsManager> notificationsManagerProvider;

  // jijiApiProvider supplies an ApiProvider while apiProvider supplies an Api; the two are
  // different types and both go to the constructor.
  private final Provider<ApiProvider> jijiApiProvider;

  private final Provider<Api> apiProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<IJobsScheduler> schedulerProvider;

  // The generic type fixes the cache to JSONObject entries, matching the ProfileManager
  // constructor parameter.
  private final Provider<IFavoritesCache<JSONObject>> favoritesCacheProvider;

  // Supplies the CoroutineScope passed on as applicationScope.
  private final Provider<CoroutineScope> applicationScopeProvider;

  // Stores the providers without calling them, so no dependency is built until get() runs.
  public ProfileManager_Factory(Provider<Context> appContextProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<GsonProvider> gsonProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MainBannersRepository> mainBannersRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<ApiProvider> jijiApiProvider, Provider<Api> apiProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IJobsScheduler> schedulerProvider,
      Provider<IFavoritesCache<JSONObject>> favoritesCacheProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.appContextProvider = appContextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.mainBannersRepositoryProvider = mainBannersRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.jijiApiProvider = jijiApiProvider;
    this.apiProvider = apiProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.favoritesCacheProvider = favoritesCacheProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ProfileManager get() {
    // Providers are called left to right, so any that build their value on demand do so in
    // constructor order, app context first and coroutine scope last. All fifteen types are
    // distinct, so a swapped argument would not compile.
    return newInstance(appContextProvider.get(), appPreferencesProvider.get(), gsonProvider.get(), userPreferencesProvider.get(), mainBannersRepositoryProvider.get(), notificationsRepositoryProvider.get(), notificationsManagerProvider.get(), jijiApiProvider.get(), apiProvider.get(), eventsManagerProvider.get(), categoriesRepositoryProvider.get(), firebaseAnalyticsProvider.get(), schedulerProvider.get(), favoritesCacheProvider.get(), applicationScopeProvider.get());
  }

  // Takes the providers in the same order as the constructor and returns a new factory.
  public static ProfileManager_Factory create(Provider<Context> appContextProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<GsonProvider> gsonProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MainBannersRepository> mainBannersRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<ApiProvider> jijiApiProvider, Provider<Api> apiProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IJobsScheduler> schedulerProvider,
      Provider<IFavoritesCache<JSONObject>> favoritesCacheProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new ProfileManager_Factory(appContextProvider, appPreferencesProvider, gsonProvider, userPreferencesProvider, mainBannersRepositoryProvider, notificationsRepositoryProvider, notificationsManagerProvider, jijiApiProvider, apiProvider, eventsManagerProvider, categoriesRepositoryProvider, firebaseAnalyticsProvider, schedulerProvider, favoritesCacheProvider, applicationScopeProvider);
  }

  // Builds a ProfileManager directly from ready values, without going through the providers.
  public static ProfileManager newInstance(Context appContext, AppPreferences appPreferences,
      GsonProvider gsonProvider, UserPreferences userPreferences,
      MainBannersRepository mainBannersRepository,
      NotificationsRepository notificationsRepository,
      NotificationsManager notificationsManager, ApiProvider jijiApi, Api api,
      IEventsManager eventsManager, CategoriesRepository categoriesRepository,
      FirebaseAnalytics firebaseAnalytics, IJobsScheduler scheduler,
      IFavoritesCache<JSONObject> favoritesCache, CoroutineScope applicationScope) {
    return new ProfileManager(appContext, appPreferences, gsonProvider, userPreferences, mainBannersRepository, notificationsRepository, notificationsManager, jijiApi, api, eventsManager, categoriesRepository, firebaseAnalytics, scheduler, favoritesCache, applicationScope);
  }
}
