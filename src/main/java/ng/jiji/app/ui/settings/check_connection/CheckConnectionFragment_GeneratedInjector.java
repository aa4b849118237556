/*
 * Declares the one method through which a CheckConnectionFragment receives its injected
 * dependencies.
 */
package ng.jiji.app.ui.settings.check_connection;

public interface CheckConnectionFragment_GeneratedInjector {
  void injectCheckConnectionFragment(CheckConnectionFragment checkConnectionFragment);
}
