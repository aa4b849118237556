/*
 * Declares the method through which Hilt injects dependencies into an AuctionInfoFragment.
 */
package ng.jiji.app.ui.auction.info;

public interface AuctionInfoFragment_GeneratedInjector {
  void injectAuctionInfoFragment(AuctionInfoFragment auctionInfoFragment);
}
