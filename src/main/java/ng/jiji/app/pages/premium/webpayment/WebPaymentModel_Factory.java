/*
 * Builds WebPaymentModel instances for Dagger. The factory holds three providers, and each get
 * call pulls one value from each of them and passes the values to the model constructor through
 * newInstance. The providers are read in constructor argument order: api, event logger, prefs. The
 * factory does not decide whether those values are shared or fresh; that depends on how each
 * provider is bound.
 */
package ng.jiji.app.pages.premium.webpayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.Api;
import ng.jiji.app.ui.auctions.AuctionPrefs;

public final class WebPaymentModel_Factory implements Factory<WebPaymentModel> {
  private final Provider<Api> apiProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<AuctionPrefs> prefsProvider;

  public WebPaymentModel_Factory(Provider<Api> apiProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<AuctionPrefs> prefsProvider) {
    this.apiProvider = apiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WebPaymentModel get() {
    return newInstance(apiProvider.get(), eventLoggerProvider.get(), prefsProvider.get());
  }

  public static WebPaymentModel_Factory create(Provider<Api> apiProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<AuctionPrefs> prefsProvider) {
    return new WebPaymentModel_Factory(apiProvider, eventLoggerProvider, prefsProvider);
  }

  /**
   * Builds the model straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static WebPaymentModel newInstance(Api api, IEventsLogger eventLogger, AuctionPrefs prefs) {
    return new WebPaymentModel(api, eventLogger, prefs);
  }
}
