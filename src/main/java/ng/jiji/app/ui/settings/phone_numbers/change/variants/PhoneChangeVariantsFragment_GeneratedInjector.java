/*
 * Interface through which Hilt injects a PhoneChangeVariantsFragment instance.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants;

public interface PhoneChangeVariantsFragment_GeneratedInjector {
  void injectPhoneChangeVariantsFragment(PhoneChangeVariantsFragment fragment);
}
