/*
 * Builds AuctionSubmitDocPresenter objects for Dagger from an IAuctionSubmitDocView and an
 * IAuctionVerifyDocsModel. create() stores the providers, get() resolves both, and newInstance
 * calls the constructor with the given values.
 */
package ng.jiji.app.pages.auction_docs.views.submit_doc;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionSubmitDocPresenter_Factory implements Factory<AuctionSubmitDocPresenter> {
  private final Provider<IAuctionSubmitDocView> viewProvider;

  private final Provider<IAuctionVerifyDocsModel> modelProvider;

  public AuctionSubmitDocPresenter_Factory(Provider<IAuctionSubmitDocView> viewProvider,
      Provider<IAuctionVerifyDocsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AuctionSubmitDocPresenter get() {
    // The view and model are requested anew on every get(), so whether they are shared follows
    // from their bindings.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static AuctionSubmitDocPresenter_Factory create(
      Provider<IAuctionSubmitDocView> viewProvider,
      Provider<IAuctionVerifyDocsModel> modelProvider) {
    return new AuctionSubmitDocPresenter_Factory(viewProvider, modelProvider);
  }

  public static AuctionSubmitDocPresenter newInstance(IAuctionSubmitDocView view,
      IAuctionVerifyDocsModel model) {
    return new AuctionSubmitDocPresenter(view, model);
  }
}
