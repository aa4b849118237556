/*
 * Declares the method through which the dependency graph injects a GamesFragment.
 */
package ng.jiji.app.ui.games;

public interface GamesFragment_GeneratedInjector {
  void injectGamesFragment(GamesFragment gamesFragment);
}
