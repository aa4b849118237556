/*
 * Declares the injection entry point for an AuctionSignAgreementPage.
 */
package ng.jiji.app.pages.auction_docs.views.agreement;

public interface AuctionSignAgreementPage_GeneratedInjector {
  void injectAuctionSignAgreementPage(AuctionSignAgreementPage auctionSignAgreementPage);
}
