/*
 * Declares the single hook that injects dependencies into a PersonalDetailsFragment.
 */
package ng.jiji.app.ui.settings.personal_details;

public interface PersonalDetailsFragment_GeneratedInjector {
  void injectPersonalDetailsFragment(PersonalDetailsFragment personalDetailsFragment);
}
