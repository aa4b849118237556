/*
 * Declares the one method through which an AuctionsNotifyFragment receives its injected
 * dependencies.
 */
package ng.jiji.app.ui.auctions.notify;

public interface AuctionsNotifyFragment_GeneratedInjector {
  void injectAuctionsNotifyFragment(AuctionsNotifyFragment auctionsNotifyFragment);
}
