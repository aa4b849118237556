/*
 * Declares the method through which the dependency graph injects an AuctionGalleryFragment.
 */
package ng.jiji.app.ui.gallery.auction;

public interface AuctionGalleryFragment_GeneratedInjector {
  void injectAuctionGalleryFragment(AuctionGalleryFragment auctionGalleryFragment);
}
