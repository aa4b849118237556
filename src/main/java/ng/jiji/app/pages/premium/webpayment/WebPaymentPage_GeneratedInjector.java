/*
 * Declares the one method through which a component injects a WebPaymentPage's fields.
 */
package ng.jiji.app.pages.premium.webpayment;

public interface WebPaymentPage_GeneratedInjector {
  void injectWebPaymentPage(WebPaymentPage webPaymentPage);
}
