/*
 * Declares the method Dagger calls to inject dependencies into a PaymentFragment.
 */
package ng.jiji.app.ui.payment;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
