/*
 * Builds WebViewModel instances from an events logger, a domains provider and a link manager. The
 * constructor stores providers rather than values, so each get call asks every provider afresh and
 * passes the results to newInstance. Whether that yields shared or new dependencies depends on how
 * each provider is scoped.
 */
package ng.jiji.app.ui.web;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.provider.DomainsProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<IEventsLogger> eventsLoggerProvider;

  private final Provider<DomainsProvider> domainsProvider;

  private final Provider<LinkManager> linkManagerProvider;

  public WebViewModel_Factory(Provider<IEventsLogger> eventsLoggerProvider,
      Provider<DomainsProvider> domainsProvider, Provider<LinkManager> linkManagerProvider) {
    this.eventsLoggerProvider = eventsLoggerProvider;
    this.domainsProvider = domainsProvider;
    this.linkManagerProvider = linkManagerProvider;
  }

  @Override
  public WebViewModel get() {
    // Providers are read in the order logger, domains, links, matching the WebViewModel
    // constructor's parameters.
    return newInstance(eventsLoggerProvider.get(), domainsProvider.get(), linkManagerProvider.get());
  }

  // Unlike the no-dependency factories, this returns a new factory on every call because it
  // captures the given providers.
  public static WebViewModel_Factory create(Provider<IEventsLogger> eventsLoggerProvider,
      Provider<DomainsProvider> domainsProvider, Provider<LinkManager> linkManagerProvider) {
    return new WebViewModel_Factory(eventsLoggerProvider, domainsProvider, linkManagerProvider);
  }

  public static WebViewModel newInstance(IEventsLogger eventsLogger, DomainsProvider domainsProvider,
      LinkManager linkManager) {
    return new WebViewModel(eventsLogger, domainsProvider, linkManager);
  }
}
