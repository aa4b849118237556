/*
 * Builds ProfileViewModel instances for Dagger from ten Providers. Each get() call asks every
 * provider for a value, in the order of the ProfileViewModel constructor, and passes them to
 * newInstance. create() wraps a set of providers into a factory without resolving anything.
 * newInstance builds the view model from dependencies that are already resolved. The parameter
 * order is the same in the constructor, create and newInstance. Each parameter has a distinct
 * type, so a reordering that does not match ProfileViewModel fails to compile rather than
 * miswiring.
 */
package ng.jiji.app.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.NotificationsRepository;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * The factory keeps the providers rather than their values, so dependencies are resolved when a
   * view model is built and not when the factory is made.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<DomainsProvider> domainsProvider;

  private final Provider<LinkManager> linkManagerProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  /**
   * Stores the providers only; none is called here, so building the factory has no cost and no
   * dependency is created yet.
   */
  public ProfileViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> apiProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<GsonProvider> gsonProvider,
      Provider<DomainsProvider> domainsProvider, Provider<LinkManager> linkManagerProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.apiProvider = apiProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.configProvider = configProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.domainsProvider = domainsProvider;
    this.linkManagerProvider = linkManagerProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Calls each provider once per get(). Whether two view models share an object such as
    // ProfileManager depends on how that binding is scoped, not on this factory.
    return newInstance(appPreferencesProvider.get(), profileManagerProvider.get(), apiProvider.get(), eventsManagerProvider.get(), configProvider.get(), userPreferencesProvider.get(), gsonProvider.get(), domainsProvider.get(), linkManagerProvider.get(), notificationsRepositoryProvider.get());
  }

  /**
   * Static entry used to assemble the factory. It does no null checks, and nothing is resolved
   * until get() runs.
   */
  public static ProfileViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> apiProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<GsonProvider> gsonProvider,
      Provider<DomainsProvider> domainsProvider, Provider<LinkManager> linkManagerProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new ProfileViewModel_Factory(appPreferencesProvider, profileManagerProvider, apiProvider, eventsManagerProvider, configProvider, userPreferencesProvider, gsonProvider, domainsProvider, linkManagerProvider, notificationsRepositoryProvider);
  }

  /**
   * Both construction paths end here: get() funnels into this method, so a view model built from
   * providers and one built from ready values go through the same constructor call.
   */
  public static ProfileViewModel newInstance(AppPreferences appPreferences,
      ProfileManager profileManager, JijiApi api, IEventsManager eventsManager,
      ConfigProvider configProvider, UserPreferences userPreferences, GsonProvider gsonProvider,
      DomainsProvider domainsProvider, LinkManager linkManager,
      NotificationsRepository notificationsRepository) {
    return new ProfileViewModel(appPreferences, profileManager, api, eventsManager, configProvider, userPreferences, gsonProvider, domainsProvider, linkManager, notificationsRepository);
  }
}
