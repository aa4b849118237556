/*
 * Builds PremiumPostAdServicesViewModel instances from three providers: an events logger, a
 * JijiApi and a GsonProvider. Each get() call pulls one value from every provider and passes them,
 * in that order, to newInstance, which calls the constructor. The static create wraps the
 * providers in a new factory, and newInstance serves callers that already hold all three
 * dependencies.
 */
package ng.jiji.app.ui.premium.post_ad_services;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumPostAdServicesViewModel_Factory implements Factory<PremiumPostAdServicesViewModel> {
  // Named eventManagerProvider but typed as IEventsLogger. The name is reused for the newInstance
  // parameter.
  private final Provider<IEventsLogger> eventManagerProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<GsonProvider> gsonProvider;

  public PremiumPostAdServicesViewModel_Factory(Provider<IEventsLogger> eventManagerProvider,
      Provider<JijiApi> apiProvider, Provider<GsonProvider> gsonProvider) {
    this.eventManagerProvider = eventManagerProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  // Builds a new view model on every call. The argument order, logger then api then gson, must
  // match the constructor, because two arguments swapped between compatible types would still
  // compile.
  @Override
  public PremiumPostAdServicesViewModel get() {
    return newInstance(eventManagerProvider.get(), apiProvider.get(), gsonProvider.get());
  }

  public static PremiumPostAdServicesViewModel_Factory create(
      Provider<IEventsLogger> eventManagerProvider, Provider<JijiApi> apiProvider,
      Provider<GsonProvider> gsonProvider) {
    return new PremiumPostAdServicesViewModel_Factory(eventManagerProvider, apiProvider, gsonProvider);
  }

  // Direct construction path that skips the providers, for callers that already hold every
  // dependency.
  public static PremiumPostAdServicesViewModel newInstance(IEventsLogger eventManager,
      JijiApi api, GsonProvider gsonProvider) {
    return new PremiumPostAdServicesViewModel(eventManager, api, gsonProvider);
  }
}
