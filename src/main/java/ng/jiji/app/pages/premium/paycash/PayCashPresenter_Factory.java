/*
 * Dagger factory that builds a PayCashPresenter from a view and a model, each taken from its own
 * provider. get fetches both on every call and passes them to newInstance, which calls the
 * constructor with the view first and the model second.
 */
package ng.jiji.app.pages.premium.paycash;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCashPresenter_Factory implements Factory<PayCashPresenter> {
  private final Provider<PayCashPresenter.IView> viewProvider;

  private final Provider<PayCashModel> modelProvider;

  public PayCashPresenter_Factory(Provider<PayCashPresenter.IView> viewProvider,
      Provider<PayCashModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayCashPresenter get() {
    // Both providers are asked on every get call, so whether the view and model are shared depends
    // on how they are bound.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static PayCashPresenter_Factory create(Provider<PayCashPresenter.IView> viewProvider,
      Provider<PayCashModel> modelProvider) {
    return new PayCashPresenter_Factory(viewProvider, modelProvider);
  }

  /**
   * Static helper for building a presenter directly from a view and model already in hand, in the
   * same order as the constructor.
   */
  public static PayCashPresenter newInstance(PayCashPresenter.IView view, PayCashModel model) {
    return new PayCashPresenter(view, model);
  }
}
