/*
 * Declares the method that injects dependencies into a given DeliveryOptionFragment.
 */
package ng.jiji.app.ui.settings.business_details.delivery_option;

public interface DeliveryOptionFragment_GeneratedInjector {
  void injectDeliveryOptionFragment(DeliveryOptionFragment deliveryOptionFragment);
}
