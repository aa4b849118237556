/*
 * Declares the call through which the Hilt component fills a SellerFeedbacksFragment's injected
 * members.
 */
package ng.jiji.app.ui.feedbacks.seller;

public interface SellerFeedbacksFragment_GeneratedInjector {
  void injectSellerFeedbacksFragment(SellerFeedbacksFragment fragment);
}
