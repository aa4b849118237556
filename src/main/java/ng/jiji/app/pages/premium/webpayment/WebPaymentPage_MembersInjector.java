/*
 * Fills the presenter field of a WebPaymentPage that already exists. injectMembers fetches a
 * presenter from the provider and hands it to injectPresenter, which assigns the field. The page
 * must be constructed before this runs, and no page method is called.
 */
package ng.jiji.app.pages.premium.webpayment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPaymentPage_MembersInjector implements MembersInjector<WebPaymentPage> {
  private final Provider<WebPaymentPresenter> presenterProvider;

  public WebPaymentPage_MembersInjector(Provider<WebPaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebPaymentPage> create(
      Provider<WebPaymentPresenter> presenterProvider) {
    return new WebPaymentPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebPaymentPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebPaymentPage instance, WebPaymentPresenter presenter) {
    // This is a direct field write, so WebPaymentPage.presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
