/*
 * Declares one method for injecting dependencies into a FeedbacksFragment instance.
 */
package ng.jiji.app.ui.feedbacks;

public interface FeedbacksFragment_GeneratedInjector {
  void injectFeedbacksFragment(FeedbacksFragment feedbacksFragment);
}
