/*
 * Declares the method through which Hilt injects dependencies into an AuctionFragment instance.
 */
package ng.jiji.app.ui.auction;

public interface AuctionFragment_GeneratedInjector {
  void injectAuctionFragment(AuctionFragment auctionFragment);
}
