/*
 * Fills the presenter field of an AuctionSignAgreementPage that already exists. injectMembers asks
 * the provider for a presenter on each call and passes it to the static injectPresenter, which
 * assigns the field.
 */
package ng.jiji.app.pages.auction_docs.views.agreement;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionSignAgreementPage_MembersInjector implements MembersInjector<AuctionSignAgreementPage> {
  private final Provider<AuctionSignAgreementPresenter> presenterProvider;

  public AuctionSignAgreementPage_MembersInjector(
      Provider<AuctionSignAgreementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuctionSignAgreementPage> create(
      Provider<AuctionSignAgreementPresenter> presenterProvider) {
    return new AuctionSignAgreementPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuctionSignAgreementPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuctionSignAgreementPage instance,
      AuctionSignAgreementPresenter presenter) {
    // This is a plain field write, so presenter must stay visible to this package, and a later
    // call replaces any earlier value.
    instance.presenter = presenter;
  }
}
