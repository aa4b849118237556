/*
 * Builds PremiumServicesViewModel instances from three providers: an events logger, a JijiApi and
 * a FileHelper. Each get() call takes one value from every provider and passes them, in that
 * order, to newInstance, which calls the constructor. The static create wraps the providers in a
 * new factory. newInstance lets callers skip providers when they already hold the dependencies.
 */
package ng.jiji.app.ui.premium.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.helper.FileHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumServicesViewModel_Factory implements Factory<PremiumServicesViewModel> {
  // Named eventManagerProvider but typed as IEventsLogger. The same name appears on the
  // newInstance parameter.
  private final Provider<IEventsLogger> eventManagerProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public PremiumServicesViewModel_Factory(Provider<IEventsLogger> eventManagerProvider,
      Provider<JijiApi> apiProvider, Provider<FileHelper> fileHelperProvider) {
    this.eventManagerProvider = eventManagerProvider;
    this.apiProvider = apiProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  // Builds a new view model on every call. The order, logger then api then file helper, must match
  // the constructor's parameter order.
  @Override
  public PremiumServicesViewModel get() {
    return newInstance(eventManagerProvider.get(), apiProvider.get(), fileHelperProvider.get());
  }

  public static PremiumServicesViewModel_Factory create(
      Provider<IEventsLogger> eventManagerProvider, Provider<JijiApi> apiProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new PremiumServicesViewModel_Factory(eventManagerProvider, apiProvider, fileHelperProvider);
  }

  // Direct construction path for callers that already hold all three dependencies and need no
  // providers.
  public static PremiumServicesViewModel newInstance(IEventsLogger eventManager, JijiApi api,
      FileHelper fileHelper) {
    return new PremiumServicesViewModel(eventManager, api, fileHelper);
  }
}
