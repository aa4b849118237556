/*
 * Declares one method that takes an AboutFragment to inject its members into.
 */
package ng.jiji.app.ui.settings.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
