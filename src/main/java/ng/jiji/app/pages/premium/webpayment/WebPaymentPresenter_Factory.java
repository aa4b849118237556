/*
 * Creates WebPaymentPresenter objects for Dagger from three providers: the view, the
 * WebPaymentModel and a DomainsProvider. Each get call asks every provider for a value and hands
 * the values to the presenter constructor through newInstance. This means a binding for
 * WebPaymentPresenter.IView must be resolvable whenever a presenter is requested.
 */
package ng.jiji.app.pages.premium.webpayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.DomainsProvider;

public final class WebPaymentPresenter_Factory implements Factory<WebPaymentPresenter> {
  private final Provider<WebPaymentPresenter.IView> viewProvider;

  private final Provider<WebPaymentModel> modelProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public WebPaymentPresenter_Factory(Provider<WebPaymentPresenter.IView> viewProvider,
      Provider<WebPaymentModel> modelProvider, Provider<DomainsProvider> domainsProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public WebPaymentPresenter get() {
    return newInstance(viewProvider.get(), modelProvider.get(), domainsProvider.get());
  }

  public static WebPaymentPresenter_Factory create(
      Provider<WebPaymentPresenter.IView> viewProvider, Provider<WebPaymentModel> modelProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new WebPaymentPresenter_Factory(viewProvider, modelProvider, domainsProvider);
  }

  /**
   * Builds the presenter from ready dependencies. The argument order matches the constructor:
   * view, model, domains.
   */
  public static WebPaymentPresenter newInstance(WebPaymentPresenter.IView view,
      WebPaymentModel model, DomainsProvider domainsProvider) {
    return new WebPaymentPresenter(view, model, domainsProvider);
  }
}
