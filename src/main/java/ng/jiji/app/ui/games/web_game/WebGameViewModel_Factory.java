/*
 * Builds WebGameViewModel instances for Dagger from the games repository and an events logger. The
 * constructor keeps both providers. Each get() resolves the repository, then the logger, and
 * passes them to newInstance, so every call yields a fresh view model.
 */
package ng.jiji.app.ui.games.web_game;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.repository.GamesRepository;

public final class WebGameViewModel_Factory implements Factory<WebGameViewModel> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  public WebGameViewModel_Factory(Provider<GamesRepository> gamesRepositoryProvider,
      Provider<IEventsLogger> eventLoggerProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public WebGameViewModel get() {
    return newInstance(gamesRepositoryProvider.get(), eventLoggerProvider.get());
  }

  public static WebGameViewModel_Factory create(Provider<GamesRepository> gamesRepositoryProvider,
      Provider<IEventsLogger> eventLoggerProvider) {
    return new WebGameViewModel_Factory(gamesRepositoryProvider, eventLoggerProvider);
  }

  /**
   * Constructs the view model directly from resolved dependencies. Callers must pass the
   * repository first and the logger second.
   */
  public static WebGameViewModel newInstance(GamesRepository gamesRepository,
      IEventsLogger eventLogger) {
    return new WebGameViewModel(gamesRepository, eventLogger);
  }
}
