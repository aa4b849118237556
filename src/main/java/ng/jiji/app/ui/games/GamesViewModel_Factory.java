/*
 * Builds GamesViewModel instances for Dagger from providers of the API, the games repository and
 * an events logger. The providers are captured at construction. Each get() resolves all three in
 * that order and passes them to newInstance, so every call returns a separate view model.
 */
package ng.jiji.app.ui.games;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.repository.GamesRepository;

public final class GamesViewModel_Factory implements Factory<GamesViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  public GamesViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<IEventsLogger> eventLoggerProvider) {
    this.apiProvider = apiProvider;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public GamesViewModel get() {
    return newInstance(apiProvider.get(), gamesRepositoryProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static entry point used when wiring the graph. It only wraps the three providers and resolves
   * none of them yet; resolution waits until get() is called.
   */
  public static GamesViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<IEventsLogger> eventLoggerProvider) {
    return new GamesViewModel_Factory(apiProvider, gamesRepositoryProvider, eventLoggerProvider);
  }

  public static GamesViewModel newInstance(JijiApi api, GamesRepository gamesRepository,
      IEventsLogger eventLogger) {
    return new GamesViewModel(api, gamesRepository, eventLogger);
  }
}
