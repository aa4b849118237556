/*
 * Declares the one method the dependency graph calls to inject fields into a
 * PhoneChangeConfirmSmsFragment.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms;

public interface PhoneChangeConfirmSmsFragment_GeneratedInjector {
  void injectPhoneChangeConfirmSmsFragment(PhoneChangeConfirmSmsFragment phoneChangeConfirmSmsFragment);
}
