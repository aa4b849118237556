/*
 * Builds MainViewModel objects for Dagger from ten providers, one per constructor argument. get()
 * resolves every provider on each call and hands the results to newInstance, which passes them to
 * the MainViewModel constructor in the same order. create wraps this factory's constructor for
 * static use. The factory keeps no instance, so repeated get() calls produce separate view models.
 * The registration of MainViewModel under its class key happens in MainViewModel_HiltModules.
 */
package ng.jiji.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.Api;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.IntercomClient;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.MainBannersRepository;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<MainBannersRepository> mainBannersRepositoryProvider;

  /**
   * Supplies the Api type. The next field supplies the separate JijiApi type, and the view model
   * takes both, Api first.
   */
  private final Provider<Api> apiProvider;

  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<LinkManager> linkManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * This provider yields a ConfigProvider object, not configuration values. Likewise gsonProvider
   * below yields a GsonProvider rather than a Gson instance.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<IntercomClient> intercomClientProvider;

  public MainViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<MainBannersRepository> mainBannersRepositoryProvider,
      Provider<Api> apiProvider, Provider<JijiApi> jijiApiProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<LinkManager> linkManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider,
      Provider<IntercomClient> intercomClientProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.mainBannersRepositoryProvider = mainBannersRepositoryProvider;
    this.apiProvider = apiProvider;
    this.jijiApiProvider = jijiApiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.linkManagerProvider = linkManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.intercomClientProvider = intercomClientProvider;
  }

  @Override
  public MainViewModel get() {
    // Ten provider lookups happen per view model, in the order profile manager, banners
    // repository, Api, JijiApi, events logger, link manager, user preferences, config provider,
    // Gson provider, Intercom client. This order must stay in step with newInstance's parameters.
    return newInstance(profileManagerProvider.get(), mainBannersRepositoryProvider.get(), apiProvider.get(), jijiApiProvider.get(), eventLoggerProvider.get(), linkManagerProvider.get(), userPreferencesProvider.get(), configProvider.get(), gsonProvider.get(), intercomClientProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ProfileManager> profileManagerProvider,
      Provider<MainBannersRepository> mainBannersRepositoryProvider,
      Provider<Api> apiProvider, Provider<JijiApi> jijiApiProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<LinkManager> linkManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfigProvider> configProvider, Provider<GsonProvider> gsonProvider,
      Provider<IntercomClient> intercomClientProvider) {
    return new MainViewModel_Factory(profileManagerProvider, mainBannersRepositoryProvider, apiProvider, jijiApiProvider, eventLoggerProvider, linkManagerProvider, userPreferencesProvider, configProvider, gsonProvider, intercomClientProvider);
  }

  /**
   * Builds a view model straight from supplied values without providers. Nothing is validated, so
   * null arguments reach the constructor as they are.
   */
  public static MainViewModel newInstance(ProfileManager profileManager,
      MainBannersRepository mainBannersRepository, Api api, JijiApi jijiApi,
      IEventsLogger eventLogger, LinkManager linkManager, UserPreferences userPreferences,
      ConfigProvider configProvider, GsonProvider gsonProvider,
      IntercomClient intercomClient) {
    return new MainViewModel(profileManager, mainBannersRepository, api, jijiApi, eventLogger, linkManager, userPreferences, configProvider, gsonProvider, intercomClient);
  }
}
