/*
 * Fills the presenter field of an AuctionVerifyDocsPage that already exists. injectMembers
 * resolves a fresh value from the provider on each call and passes it to the static
 * injectPresenter, which assigns it.
 */
package ng.jiji.app.pages.auction_docs.views.documents;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionVerifyDocsPage_MembersInjector implements MembersInjector<AuctionVerifyDocsPage> {
  private final Provider<AuctionVerifyDocsPresenter> presenterProvider;

  public AuctionVerifyDocsPage_MembersInjector(
      Provider<AuctionVerifyDocsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuctionVerifyDocsPage> create(
      Provider<AuctionVerifyDocsPresenter> presenterProvider) {
    return new AuctionVerifyDocsPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuctionVerifyDocsPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuctionVerifyDocsPage instance,
      AuctionVerifyDocsPresenter presenter) {
    // This is a direct field write, so presenter must stay accessible from this package, and
    // repeated injection overwrites the earlier presenter.
    instance.presenter = presenter;
  }
}
