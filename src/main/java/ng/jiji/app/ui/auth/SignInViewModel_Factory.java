/*
 * Creates SignInViewModel instances from eight dependency providers. get pulls one value from each
 * provider and hands them to newInstance, which calls the constructor; create builds the factory
 * itself. The constructor, create, get and newInstance all keep one fixed argument order, and that
 * order must match SignInViewModel's constructor.
 */
package ng.jiji.app.ui.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.service.alarms.IJobsScheduler;
import ng.jiji.networking.builder.IApiHttpService;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<IApiHttpService> apiServiceProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<IDeviceIDProvider> deviceIdProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<IJobsScheduler> jobsSchedulerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public SignInViewModel_Factory(Provider<IApiHttpService> apiServiceProvider,
      Provider<JijiApi> apiProvider, Provider<IEventsLogger> eventsManagerProvider,
      Provider<IDeviceIDProvider> deviceIdProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<IJobsScheduler> jobsSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiProvider = apiProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.configProvider = configProvider;
    this.jobsSchedulerProvider = jobsSchedulerProvider;
  }

  @Override
  public SignInViewModel get() {
    // Each call resolves all eight providers in constructor order and returns a new view model. If
    // any provider throws, the exception propagates and no view model is built.
    return newInstance(apiServiceProvider.get(), apiProvider.get(), eventsManagerProvider.get(), deviceIdProvider.get(), appPreferencesProvider.get(), profileManagerProvider.get(), configProvider.get(), jobsSchedulerProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<IApiHttpService> apiServiceProvider,
      Provider<JijiApi> apiProvider, Provider<IEventsLogger> eventsManagerProvider,
      Provider<IDeviceIDProvider> deviceIdProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<IJobsScheduler> jobsSchedulerProvider) {
    // Forwards the providers positionally, so their order must match the constructor's parameters.
    return new SignInViewModel_Factory(apiServiceProvider, apiProvider, eventsManagerProvider, deviceIdProvider, appPreferencesProvider, profileManagerProvider, configProvider, jobsSchedulerProvider);
  }

  /**
   * Passes the arguments through unchanged and in order. A new SignInViewModel constructor
   * parameter needs a matching provider field, constructor parameter, create parameter and get
   * argument here as well.
   */
  public static SignInViewModel newInstance(IApiHttpService apiService, JijiApi api,
      IEventsLogger eventsManager, IDeviceIDProvider deviceIdProvider,
      AppPreferences appPreferences, ProfileManager profileManager, ConfigProvider configProvider,
      IJobsScheduler jobsScheduler) {
    return new SignInViewModel(apiService, api, eventsManager, deviceIdProvider, appPreferences, profileManager, configProvider, jobsScheduler);
  }
}
