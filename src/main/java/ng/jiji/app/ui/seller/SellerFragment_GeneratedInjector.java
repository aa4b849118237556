/*
 * Declares one method that takes a SellerFragment to inject its members into.
 */
package ng.jiji.app.ui.seller;

public interface SellerFragment_GeneratedInjector {
  void injectSellerFragment(SellerFragment sellerFragment);
}
