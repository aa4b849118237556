/*
 * Dagger members injector that sets the presenter field on a PayCashPage. injectMembers takes a
 * presenter from the provider on each call and hands it to the static injectPresenter, which
 * writes the field directly.
 */
package ng.jiji.app.pages.premium.paycash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayCashPage_MembersInjector implements MembersInjector<PayCashPage> {
  private final Provider<PayCashPresenter> presenterProvider;

  public PayCashPage_MembersInjector(Provider<PayCashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayCashPage> create(
      Provider<PayCashPresenter> presenterProvider) {
    return new PayCashPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayCashPage instance) {
    // Runs once per page instance; the presenter is fetched from the provider here rather than
    // cached in this injector.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the page's presenter field must stay visible within this
   * package for injection to compile.
   */
  public static void injectPresenter(PayCashPage instance, PayCashPresenter presenter) {
    instance.presenter = presenter;
  }
}
