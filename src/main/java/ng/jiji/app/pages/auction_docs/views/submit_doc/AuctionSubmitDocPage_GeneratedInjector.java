/*
 * Declares the injection entry point for an AuctionSubmitDocPage.
 */
package ng.jiji.app.pages.auction_docs.views.submit_doc;

public interface AuctionSubmitDocPage_GeneratedInjector {
  void injectAuctionSubmitDocPage(AuctionSubmitDocPage auctionSubmitDocPage);
}
