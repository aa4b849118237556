/*
 * Declares the single method that supplies dependencies to an existing
 * SelectDeliveryOptionsFragment instance.
 */
package ng.jiji.app.ui.post_ad_delivery;

public interface SelectDeliveryOptionsFragment_GeneratedInjector {
  void injectSelectDeliveryOptionsFragment(SelectDeliveryOptionsFragment selectDeliveryOptionsFragment);
}
