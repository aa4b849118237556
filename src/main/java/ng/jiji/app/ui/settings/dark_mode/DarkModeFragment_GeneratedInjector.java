/*
 * Declares the one method through which a DarkModeFragment receives its injected dependencies.
 */
package ng.jiji.app.ui.settings.dark_mode;

public interface DarkModeFragment_GeneratedInjector {
  void injectDarkModeFragment(DarkModeFragment darkModeFragment);
}
