/*
 * Dagger entry point through which PayCashPage receives its injected members.
 */
package ng.jiji.app.pages.premium.paycash;

public interface PayCashPage_GeneratedInjector {
  void injectPayCashPage(PayCashPage payCashPage);
}
