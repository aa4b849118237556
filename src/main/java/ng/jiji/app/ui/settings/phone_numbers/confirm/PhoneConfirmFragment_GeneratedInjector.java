/*
 * Declares the one method the dependency graph calls to inject fields into a PhoneConfirmFragment.
 */
package ng.jiji.app.ui.settings.phone_numbers.confirm;

public interface PhoneConfirmFragment_GeneratedInjector {
  void injectPhoneConfirmFragment(PhoneConfirmFragment phoneConfirmFragment);
}
