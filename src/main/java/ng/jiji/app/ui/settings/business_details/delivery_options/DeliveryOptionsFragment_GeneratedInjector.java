/*
 * Declares the method that injects dependencies into a given DeliveryOptionsFragment.
 */
package ng.jiji.app.ui.settings.business_details.delivery_options;

public interface DeliveryOptionsFragment_GeneratedInjector {
  void injectDeliveryOptionsFragment(DeliveryOptionsFragment deliveryOptionsFragment);
}
