/*
 * Declares the method through which the dependency graph injects a WebGameActivity.
 */
package ng.jiji.app.ui.games.web_game;

public interface WebGameActivity_GeneratedInjector {
  void injectWebGameActivity(WebGameActivity webGameActivity);
}
