/*
 * Builds CheckConnectionViewModel instances for Dagger. It holds four providers: the API, context
 * utilities, domains and an events logger. get() resolves each of them and passes the values
 * through newInstance to the constructor. create() and the public constructor both just store the
 * providers, so nothing is resolved until get() runs.
 */
package ng.jiji.app.ui.settings.check_connection;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.ContextUtilsProvider;
import ng.jiji.app.provider.DomainsProvider;

public final class CheckConnectionViewModel_Factory implements Factory<CheckConnectionViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ContextUtilsProvider> contextUtilsProvider;

  private final Provider<DomainsProvider> domainsProvider;

  /**
   * Supplies the IEventsLogger that becomes the fourth constructor argument.
   */
  private final Provider<IEventsLogger> eventsManagerProvider;

  public CheckConnectionViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider,
      Provider<DomainsProvider> domainsProvider, Provider<IEventsLogger> eventsManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.domainsProvider = domainsProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public CheckConnectionViewModel get() {
    // The four providers are asked in constructor order on every call. With scoped bindings this
    // may return shared objects; with unscoped ones each view model gets fresh ones. Since all
    // four types differ, a reordering mistake fails at compile time rather than at runtime.
    return newInstance(jijiApiProvider.get(), contextUtilsProvider.get(), domainsProvider.get(), eventsManagerProvider.get());
  }

  public static CheckConnectionViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider,
      Provider<DomainsProvider> domainsProvider, Provider<IEventsLogger> eventsManagerProvider) {
    // This is equivalent to calling the constructor; it exists as the static entry point used to
    // obtain a factory.
    return new CheckConnectionViewModel_Factory(jijiApiProvider, contextUtilsProvider, domainsProvider, eventsManagerProvider);
  }

  public static CheckConnectionViewModel newInstance(JijiApi jijiApi,
      ContextUtilsProvider contextUtilsProvider, DomainsProvider domainsProvider,
      IEventsLogger eventsManager) {
    // This direct path skips the providers and lets a caller pass ready-made instances, for
    // example in tests.
    return new CheckConnectionViewModel(jijiApi, contextUtilsProvider, domainsProvider, eventsManager);
  }
}
