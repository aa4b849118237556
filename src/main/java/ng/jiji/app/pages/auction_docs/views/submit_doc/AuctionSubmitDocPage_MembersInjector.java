/*
 * Fills the presenter field of an AuctionSubmitDocPage that already exists. injectMembers takes a
 * presenter from the provider on each call and hands it to the static injectPresenter, which sets
 * the field.
 */
package ng.jiji.app.pages.auction_docs.views.submit_doc;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionSubmitDocPage_MembersInjector implements MembersInjector<AuctionSubmitDocPage> {
  private final Provider<AuctionSubmitDocPresenter> presenterProvider;

  public AuctionSubmitDocPage_MembersInjector(
      Provider<AuctionSubmitDocPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuctionSubmitDocPage> create(
      Provider<AuctionSubmitDocPresenter> presenterProvider) {
    return new AuctionSubmitDocPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuctionSubmitDocPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuctionSubmitDocPage instance,
      AuctionSubmitDocPresenter presenter) {
    // This is a plain assignment, so presenter must stay visible to this package, and a second
    // injection replaces the first.
    instance.presenter = presenter;
  }
}
