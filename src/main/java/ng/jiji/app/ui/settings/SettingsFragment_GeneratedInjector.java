/*
 * Declares one method that takes a SettingsFragment to inject its members into.
 */
package ng.jiji.app.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
