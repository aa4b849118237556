/*
 * Interface through which Hilt injects dependencies into a PhoneChangeConfirmCallFragment
 * instance.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call;

public interface PhoneChangeConfirmCallFragment_GeneratedInjector {
  void injectPhoneChangeConfirmCallFragment(PhoneChangeConfirmCallFragment fragment);
}
