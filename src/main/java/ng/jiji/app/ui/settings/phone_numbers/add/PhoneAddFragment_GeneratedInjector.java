/*
 * Declares the single hook that injects dependencies into a PhoneAddFragment.
 */
package ng.jiji.app.ui.settings.phone_numbers.add;

public interface PhoneAddFragment_GeneratedInjector {
  void injectPhoneAddFragment(PhoneAddFragment phoneAddFragment);
}
