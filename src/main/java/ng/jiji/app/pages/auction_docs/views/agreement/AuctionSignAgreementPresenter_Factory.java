/*
 * Builds AuctionSignAgreementPresenter objects for Dagger from a view and an
 * IAuctionVerifyDocsModel. create() stores the two providers, get() resolves both and passes them
 * to newInstance, and newInstance calls the constructor directly, with no providers involved.
 */
package ng.jiji.app.pages.auction_docs.views.agreement;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionSignAgreementPresenter_Factory implements Factory<AuctionSignAgreementPresenter> {
  private final Provider<IAuctionSignAgreementView> viewProvider;

  private final Provider<IAuctionVerifyDocsModel> modelProvider;

  public AuctionSignAgreementPresenter_Factory(Provider<IAuctionSignAgreementView> viewProvider,
      Provider<IAuctionVerifyDocsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AuctionSignAgreementPresenter get() {
    // Both providers are asked again on each get(), so how the view and model are shared depends
    // entirely on their bindings.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static AuctionSignAgreementPresenter_Factory create(
      Provider<IAuctionSignAgreementView> viewProvider,
      Provider<IAuctionVerifyDocsModel> modelProvider) {
    return new AuctionSignAgreementPresenter_Factory(viewProvider, modelProvider);
  }

  public static AuctionSignAgreementPresenter newInstance(IAuctionSignAgreementView view,
      IAuctionVerifyDocsModel model) {
    return new AuctionSignAgreementPresenter(view, model);
  }
}
