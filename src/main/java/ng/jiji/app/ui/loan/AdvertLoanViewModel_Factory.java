/*
 * Builds AdvertLoanViewModel instances for Dagger from four held Providers. get asks each provider
 * for a value in a fixed order: fields manager, API, events logger, profile manager. It passes
 * them to newInstance, which calls the view model constructor. create wraps the providers in a new
 * factory, while newInstance takes dependencies a caller supplies directly, without any provider.
 */
package ng.jiji.app.ui.loan;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.Api;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.post_ad.FieldsManager;

public final class AdvertLoanViewModel_Factory implements Factory<AdvertLoanViewModel> {
  private final Provider<FieldsManager> fieldsManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public AdvertLoanViewModel_Factory(Provider<FieldsManager> fieldsManagerProvider,
      Provider<Api> apiProvider, Provider<IEventsLogger> eventLoggerProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.fieldsManagerProvider = fieldsManagerProvider;
    this.apiProvider = apiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AdvertLoanViewModel get() {
    // Each call resolves every provider anew, so two view models may or may not share, for
    // example, a FieldsManager, depending on that provider's scoping.
    return newInstance(fieldsManagerProvider.get(), apiProvider.get(), eventLoggerProvider.get(), profileManagerProvider.get());
  }

  public static AdvertLoanViewModel_Factory create(Provider<FieldsManager> fieldsManagerProvider,
      Provider<Api> apiProvider, Provider<IEventsLogger> eventLoggerProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new AdvertLoanViewModel_Factory(fieldsManagerProvider, apiProvider, eventLoggerProvider, profileManagerProvider);
  }

  /**
   * Argument order must match the AdvertLoanViewModel constructor, since values are forwarded by
   * position.
   */
  public static AdvertLoanViewModel newInstance(FieldsManager fieldsManager, Api api,
      IEventsLogger eventLogger, ProfileManager profileManager) {
    return new AdvertLoanViewModel(fieldsManager, api, eventLogger, profileManager);
  }
}
