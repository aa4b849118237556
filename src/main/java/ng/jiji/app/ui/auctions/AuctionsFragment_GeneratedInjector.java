/*
 * Declares the method through which Hilt injects dependencies into an AuctionsFragment.
 */
package ng.jiji.app.ui.auctions;

public interface AuctionsFragment_GeneratedInjector {
  void injectAuctionsFragment(AuctionsFragment auctionsFragment);
}
