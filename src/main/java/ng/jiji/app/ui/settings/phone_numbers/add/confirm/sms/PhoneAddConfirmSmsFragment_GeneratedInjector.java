/*
 * Interface through which Hilt injects dependencies into a PhoneAddConfirmSmsFragment instance.
 */
package ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms;

public interface PhoneAddConfirmSmsFragment_GeneratedInjector {
  void injectPhoneAddConfirmSmsFragment(PhoneAddConfirmSmsFragment fragment);
}
