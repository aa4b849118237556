/*
 * Creates AuctionVerifyDocsPresenter objects for Dagger. create() keeps the view and model
 * providers, get() resolves both on each call, and newInstance passes them straight into the
 * presenter constructor.
 */
package ng.jiji.app.pages.auction_docs.views.documents;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionVerifyDocsPresenter_Factory implements Factory<AuctionVerifyDocsPresenter> {
  private final Provider<IAuctionVerifyDocsView> viewProvider;

  private final Provider<IAuctionVerifyDocsModel> modelProvider;

  public AuctionVerifyDocsPresenter_Factory(Provider<IAuctionVerifyDocsView> viewProvider,
      Provider<IAuctionVerifyDocsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AuctionVerifyDocsPresenter get() {
    // Each get() resolves the view and model anew, so sharing depends on how those providers are
    // bound.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static AuctionVerifyDocsPresenter_Factory create(
      Provider<IAuctionVerifyDocsView> viewProvider,
      Provider<IAuctionVerifyDocsModel> modelProvider) {
    return new AuctionVerifyDocsPresenter_Factory(viewProvider, modelProvider);
  }

  public static AuctionVerifyDocsPresenter newInstance(IAuctionVerifyDocsView view,
      IAuctionVerifyDocsModel model) {
    return new AuctionVerifyDocsPresenter(view, model);
  }
}
