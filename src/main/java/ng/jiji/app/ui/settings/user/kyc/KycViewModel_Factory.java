/*
 * Builds KycViewModel objects for dependency injection from five providers: API client, profile
 * manager, event logger, fields manager and user preferences. The constructor stores the providers
 * without resolving them. Each get resolves all five in that order and passes them to newInstance,
 * which calls KycViewModel's constructor. The static create is the entry for building the factory
 * itself.
 */
package ng.jiji.app.ui.settings.user.kyc;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.post_ad.FieldsManager;

public final class KycViewModel_Factory implements Factory<KycViewModel> {
  /**
   * Keeping providers rather than resolved values defers every dependency lookup until get is
   * called.
   */
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<FieldsManager> fieldsManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public KycViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<FieldsManager> fieldsManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.fieldsManagerProvider = fieldsManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public KycViewModel get() {
    // Every call resolves all five providers again, so any binding left unscoped yields a new
    // object for each KycViewModel built here.
    return newInstance(apiProvider.get(), profileManagerProvider.get(), eventLoggerProvider.get(), fieldsManagerProvider.get(), userPreferencesProvider.get());
  }

  public static KycViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<FieldsManager> fieldsManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    // Only wraps the constructor; the providers are stored as given and none are resolved yet.
    return new KycViewModel_Factory(apiProvider, profileManagerProvider, eventLoggerProvider, fieldsManagerProvider, userPreferencesProvider);
  }

  /**
   * Argument order mirrors KycViewModel's constructor. Because all five parameter types differ, a
   * swapped order fails to compile rather than passing a wrong value.
   */
  public static KycViewModel newInstance(JijiApi api, ProfileManager profileManager,
      IEventsLogger eventLogger, FieldsManager fieldsManager, UserPreferences userPreferences) {
    return new KycViewModel(api, profileManager, eventLogger, fieldsManager, userPreferences);
  }
}
