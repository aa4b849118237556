/*
 * Declares the single hook that injects dependencies into a PhoneNumbersFragment.
 */
package ng.jiji.app.ui.settings.phone_numbers;

public interface PhoneNumbersFragment_GeneratedInjector {
  void injectPhoneNumbersFragment(PhoneNumbersFragment phoneNumbersFragment);
}
