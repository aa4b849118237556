/*
 * Interface through which Hilt injects dependencies into a PhoneChangeFragment instance.
 */
package ng.jiji.app.ui.settings.phone_numbers.change;

public interface PhoneChangeFragment_GeneratedInjector {
  void injectPhoneChangeFragment(PhoneChangeFragment fragment);
}
