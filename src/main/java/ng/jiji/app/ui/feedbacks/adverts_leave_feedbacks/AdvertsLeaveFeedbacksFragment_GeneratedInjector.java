/*
 * Declares one method for injecting dependencies into an AdvertsLeaveFeedbacksFragment instance.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks;

public interface AdvertsLeaveFeedbacksFragment_GeneratedInjector {
  void injectAdvertsLeaveFeedbacksFragment(
      AdvertsLeaveFeedbacksFragment advertsLeaveFeedbacksFragment);
}
