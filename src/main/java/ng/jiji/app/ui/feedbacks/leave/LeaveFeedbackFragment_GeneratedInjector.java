/*
 * Declares one method for injecting dependencies into a LeaveFeedbackFragment instance.
 */
package ng.jiji.app.ui.feedbacks.leave;

public interface LeaveFeedbackFragment_GeneratedInjector {
  void injectLeaveFeedbackFragment(LeaveFeedbackFragment leaveFeedbackFragment);
}
