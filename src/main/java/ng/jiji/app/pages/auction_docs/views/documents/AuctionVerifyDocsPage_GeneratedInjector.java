/*
 * Declares the injection entry point for an AuctionVerifyDocsPage.
 */
package ng.jiji.app.pages.auction_docs.views.documents;

public interface AuctionVerifyDocsPage_GeneratedInjector {
  void injectAuctionVerifyDocsPage(AuctionVerifyDocsPage auctionVerifyDocsPage);
}
